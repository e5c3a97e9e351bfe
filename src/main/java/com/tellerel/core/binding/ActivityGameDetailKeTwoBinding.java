/*
 * Holds direct references to the views of the activity_game_detail_ke_two layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each of the fourteen child views by ID and passes them to the private constructor.
 * Callers then read the public final fields instead of calling findViewById themselves. Every
 * field is fixed once construction succeeds, so a binding stays tied to the one tree it was built
 * from.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityGameDetailKeTwoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot as its concrete RelativeLayout
   * type, so callers can use RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountDescription;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView fuhao;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gamePrice;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView getAccount;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView serviceDistrict;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView transactionDistrict;

  @NonNull
  public final LinearLayout tvComment;

  /**
   * Private, so instances come only from bind, and only after every argument has been checked for
   * null.
   */
  private ActivityGameDetailKeTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDescription, @NonNull BannerViewPager banner, @NonNull TextView fuhao,
      @NonNull TextView gameName, @NonNull TextView gamePrice, @NonNull TextView gameTitle,
      @NonNull TextView getAccount, @NonNull ImageView iconImg, @NonNull RecyclerView infoList,
      @NonNull RecyclerView photoList, @NonNull TextView serviceDistrict,
      @NonNull TitleView titleView, @NonNull TextView transactionDistrict,
      @NonNull LinearLayout tvComment) {
    this.rootView = rootView;
    this.accountDescription = accountDescription;
    this.banner = banner;
    this.fuhao = fuhao;
    this.gameName = gameName;
    this.gamePrice = gamePrice;
    this.gameTitle = gameTitle;
    this.getAccount = getAccount;
    this.iconImg = iconImg;
    this.infoList = infoList;
    this.photoList = photoList;
    this.serviceDistrict = serviceDistrict;
    this.titleView = titleView;
    this.transactionDistrict = transactionDistrict;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the layout_* attributes on the
   * root are not resolved against any container.
   */
  @NonNull
  public static ActivityGameDetailKeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailKeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so parent only supplies layout params and
    // attaching happens solely through addView below. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_game_detail_ke_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, whether it was inflated here or
   * elsewhere. The root itself is cast to RelativeLayout, so a root of another type ends in
   * ClassCastException.
   */
  @NonNull
  public static ActivityGameDetailKeTwoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step sets id before calling findViewById, so when a break leaves the block, id still
    // names the view that was not found. Example: if accountDescription and banner are found but
    // fuhao is null, id equals R.id.fuhao and the message reports that resource's name.
    missingId: {
      id = R.id.accountDescription;
      TextView accountDescription = rootView.findViewById(id);
      if (accountDescription == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fuhao;
      TextView fuhao = rootView.findViewById(id);
      if (fuhao == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gamePrice;
      TextView gamePrice = rootView.findViewById(id);
      if (gamePrice == null) {
        break missingId;
      }

      id = R.id.gameTitle;
      TextView gameTitle = rootView.findViewById(id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.getAccount;
      TextView getAccount = rootView.findViewById(id);
      if (getAccount == null) {
        break missingId;
      }

      // The field iconImg is looked up under the ID icon_img, so the two spellings must be kept in
      // step when either is renamed.
      id = R.id.icon_img;
      ImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.infoList;
      RecyclerView infoList = rootView.findViewById(id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.serviceDistrict;
      TextView serviceDistrict = rootView.findViewById(id);
      if (serviceDistrict == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.transactionDistrict;
      TextView transactionDistrict = rootView.findViewById(id);
      if (transactionDistrict == null) {
        break missingId;
      }

      id = R.id.tvComment;
      LinearLayout tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityGameDetailKeTwoBinding((RelativeLayout) rootView, accountDescription,
          banner, fuhao, gameName, gamePrice, gameTitle, getAccount, iconImg, infoList, photoList,
          serviceDistrict, titleView, transactionDistrict, tvComment);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
