/*
 * Gives typed access to the nineteen child views of the fragment_me_ke layout. They form a
 * RelativeLayout tree of LinearLayout containers, TextViews, an ImageView and a RoundedImageView.
 * Control runs from either inflate overload into bind, which searches the root for each id in a
 * fixed order and stops at the first one not found. Only when all nineteen are present does bind
 * build the object; otherwise it throws a NullPointerException whose message names that id. Fields
 * are final and set once in the private constructor, so an instance can only come from inflate or
 * bind.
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
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMeKeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is the view bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountManager;

  @NonNull
  public final TextView daijinquanTxt;

  @NonNull
  public final TextView daijinquanUse;

  @NonNull
  public final LinearLayout downloadBtn;

  @NonNull
  public final TextView dpingtaibiTxt;

  @NonNull
  public final ImageView isVipImg;

  /**
   * Typed as RoundedImageView, so the view declared under ivIcon must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException before its null check is
   * reached.
   */
  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * Looked up by id like the other children rather than taken from the root, even though it shares
   * the root's type.
   */
  @NonNull
  public final RelativeLayout ivRel;

  @NonNull
  public final LinearLayout llDaiJinQuan;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final LinearLayout middleTop;

  @NonNull
  public final LinearLayout monthVip;

  @NonNull
  public final LinearLayout newsBtn;

  @NonNull
  public final TextView pingtaibiUse;

  @NonNull
  public final LinearLayout ptCoin;

  @NonNull
  public final LinearLayout rechargeBtn;

  @NonNull
  public final LinearLayout setBtn;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Only stores references. Every argument comes from bind after its null check, so no field is
   * ever null.
   */
  private FragmentMeKeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout accountManager,
      @NonNull TextView daijinquanTxt, @NonNull TextView daijinquanUse,
      @NonNull LinearLayout downloadBtn, @NonNull TextView dpingtaibiTxt,
      @NonNull ImageView isVipImg, @NonNull RoundedImageView ivIcon, @NonNull RelativeLayout ivRel,
      @NonNull LinearLayout llDaiJinQuan, @NonNull LinearLayout middle,
      @NonNull LinearLayout middleTop, @NonNull LinearLayout monthVip,
      @NonNull LinearLayout newsBtn, @NonNull TextView pingtaibiUse, @NonNull LinearLayout ptCoin,
      @NonNull LinearLayout rechargeBtn, @NonNull LinearLayout setBtn, @NonNull TextView userId,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountManager = accountManager;
    this.daijinquanTxt = daijinquanTxt;
    this.daijinquanUse = daijinquanUse;
    this.downloadBtn = downloadBtn;
    this.dpingtaibiTxt = dpingtaibiTxt;
    this.isVipImg = isVipImg;
    this.ivIcon = ivIcon;
    this.ivRel = ivRel;
    this.llDaiJinQuan = llDaiJinQuan;
    this.middle = middle;
    this.middleTop = middleTop;
    this.monthVip = monthVip;
    this.newsBtn = newsBtn;
    this.pingtaibiUse = pingtaibiUse;
    this.ptCoin = ptCoin;
    this.rechargeBtn = rechargeBtn;
    this.setBtn = setBtn;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeKeBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent and no attachment; it runs the same lookups and checks
    // as the full form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always receives the layout's
    // own root rather than parent, which LayoutInflater would return if the flag were true.
    View root = inflater.inflate(R.layout.fragment_me_ke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeKeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block instead of nested ifs: a failed lookup jumps straight to the error path with
    // id naming it.
    missingId: {
      id = R.id.accountManager;
      LinearLayout accountManager = rootView.findViewById(id);
      if (accountManager == null) {
        break missingId;
      }

      id = R.id.daijinquanTxt;
      TextView daijinquanTxt = rootView.findViewById(id);
      if (daijinquanTxt == null) {
        break missingId;
      }

      id = R.id.daijinquanUse;
      TextView daijinquanUse = rootView.findViewById(id);
      if (daijinquanUse == null) {
        break missingId;
      }

      // Because searches follow this order, a layout lacking both downloadBtn and userName fails
      // on downloadBtn and never reports userName.
      id = R.id.downloadBtn;
      LinearLayout downloadBtn = rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.dpingtaibiTxt;
      TextView dpingtaibiTxt = rootView.findViewById(id);
      if (dpingtaibiTxt == null) {
        break missingId;
      }

      id = R.id.isVipImg;
      ImageView isVipImg = rootView.findViewById(id);
      if (isVipImg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRel;
      RelativeLayout ivRel = rootView.findViewById(id);
      if (ivRel == null) {
        break missingId;
      }

      id = R.id.llDaiJinQuan;
      LinearLayout llDaiJinQuan = rootView.findViewById(id);
      if (llDaiJinQuan == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.middleTop;
      LinearLayout middleTop = rootView.findViewById(id);
      if (middleTop == null) {
        break missingId;
      }

      id = R.id.monthVip;
      LinearLayout monthVip = rootView.findViewById(id);
      if (monthVip == null) {
        break missingId;
      }

      id = R.id.newsBtn;
      LinearLayout newsBtn = rootView.findViewById(id);
      if (newsBtn == null) {
        break missingId;
      }

      id = R.id.pingtaibiUse;
      TextView pingtaibiUse = rootView.findViewById(id);
      if (pingtaibiUse == null) {
        break missingId;
      }

      id = R.id.ptCoin;
      LinearLayout ptCoin = rootView.findViewById(id);
      if (ptCoin == null) {
        break missingId;
      }

      id = R.id.rechargeBtn;
      LinearLayout rechargeBtn = rootView.findViewById(id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.setBtn;
      LinearLayout setBtn = rootView.findViewById(id);
      if (setBtn == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentMeKeBinding((RelativeLayout) rootView, accountManager, daijinquanTxt,
          daijinquanUse, downloadBtn, dpingtaibiTxt, isVipImg, ivIcon, ivRel, llDaiJinQuan, middle,
          middleTop, monthVip, newsBtn, pingtaibiUse, ptCoin, rechargeBtn, setBtn, userId,
          userName);
    }
    // Only the first missing id is reported, so supplying it and binding again may surface the
    // next missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
