/*
 * Wraps an inflated activity_game_detail_ke_four layout so callers reach its eleven child views
 * through final fields instead of repeated lookups. Both inflate overloads pass the inflated view
 * to bind. bind looks up every child by id on the root and builds the object only when all of them
 * are found. Otherwise it throws, naming the first id that failed. The root must be a
 * RelativeLayout because bind casts it, and a built instance only holds references, with no other
 * state.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityGameDetailKeFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountDescription;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView fuhao;

  @NonNull
  public final TextView gamePrice;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView getAccount;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TitleView tit;

  @NonNull
  public final TextView transactionDistrict;

  @NonNull
  public final LinearLayout tvComment;

  private ActivityGameDetailKeFourBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDescription, @NonNull BannerViewPager banner,
      @NonNull TextView fuhao, @NonNull TextView gamePrice, @NonNull TextView gameTitle,
      @NonNull TextView getAccount, @NonNull RecyclerView infoList, @NonNull RecyclerView photoList,
      @NonNull TitleView tit, @NonNull TextView transactionDistrict,
      @NonNull LinearLayout tvComment) {
    this.rootView = rootView;
    this.accountDescription = accountDescription;
    this.banner = banner;
    this.fuhao = fuhao;
    this.gamePrice = gamePrice;
    this.gameTitle = gameTitle;
    this.getAccount = getAccount;
    this.infoList = infoList;
    this.photoList = photoList;
    this.tit = tit;
    this.transactionDistrict = transactionDistrict;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailKeFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no LayoutParams from a
    // container and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailKeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // without adding the view, so the inflater returns the layout's own root. Attachment is then
    // done below only when asked, and parent must be non-null in that case or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_detail_ke_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailKeFourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each lookup sets id before searching, so a break leaves id holding exactly
    // the view that was not found and jumps past the return to the throw.
    missingId: {
      id = R.id.accountDescription;
      TextView accountDescription = rootView.findViewById(id);
      if (accountDescription == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if banner and tit are both absent the message names
      // banner, the earlier one.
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

      id = R.id.tit;
      TitleView tit = rootView.findViewById(id);
      if (tit == null) {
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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root of the view passed in is not a RelativeLayout.
      return new ActivityGameDetailKeFourBinding((RelativeLayout) rootView, accountDescription,
          banner, fuhao, gamePrice, gameTitle, getAccount, infoList, photoList, tit,
          transactionDistrict, tvComment);
    }
    // Turns the numeric id into its package:type/entry resource name so the error message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
