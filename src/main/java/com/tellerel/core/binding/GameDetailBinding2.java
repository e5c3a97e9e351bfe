/*
 * Holds typed references to the thirteen child views of the activity_game_detail_ke_twoo layout
 * and to its RelativeLayout root, so callers reach them without their own lookups. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only when all of them are found. Otherwise it throws
 * with the resource name of the missing id. Every field is final and set once in the constructor.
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

/**
 * View Binding
 */
public final class GameDetailBinding2 implements ViewBinding {
/**
 * The view passed to bind, cast to RelativeLayout; getRoot returns it, and it is never looked up
 * by id.
 */
@NonNull
private final RelativeLayout root;

/**
 * R.id.accountDescription
 */
@NonNull
public final TextView accountDescription;

/**
 * R.id.banner
 */
@NonNull
public final BannerViewPager banner;

/**
 * R.id.gameName
 */
@NonNull
public final TextView gameName;

/**
 * R.id.gamePrice
 */
@NonNull
public final TextView gamePrice;

/**
 * R.id.gameTitle
 */
@NonNull
public final TextView gameTitle;

/**
 * R.id.getAccount
 */
@NonNull
public final TextView getAccountButton;

/**
 * R.id.icon_img
 */
@NonNull
public final ImageView iconImg;

/**
 * R.id.infoList
 */
@NonNull
public final RecyclerView infoList;

/**
 * R.id.photoList
 */
@NonNull
public final RecyclerView photoList;

/**
 * R.id.serviceDistrict
 */
@NonNull
public final TextView serviceDistrict;

/**
 * R.id.titleView
 */
@NonNull
public final TitleView titleView;

/**
 * R.id.transactionDistrict
 */
@NonNull
public final TextView transactionDistrict;

/**
 * R.id.tvComment
 */
@NonNull
public final LinearLayout tvComment;

/**
 * Private, and called only from bind after every lookup has returned non-null, so no public field
 * can hold null.
 */
private GameDetailBinding2(@NonNull RelativeLayout root, @NonNull TextView accountDescription,
        @NonNull BannerViewPager banner, @NonNull TextView gameName, @NonNull TextView gamePrice,
        @NonNull TextView gameTitle, @NonNull TextView getAccountButton,
        @NonNull ImageView iconImg, @NonNull RecyclerView infoList,
        @NonNull RecyclerView photoList, @NonNull TextView serviceDistrict,
        @NonNull TitleView titleView, @NonNull TextView transactionDistrict,
        @NonNull LinearLayout tvComment) {
  this.root = root;
  this.accountDescription = accountDescription;
  this.banner = banner;
  this.gameName = gameName;
  this.gamePrice = gamePrice;
  this.gameTitle = gameTitle;
  this.getAccountButton = getAccountButton;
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
  return root;
}

@NonNull
public static GameDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
  // With no parent the inflater gets a null root, so the layout_* attributes on the root element
  // produce no LayoutParams until the view is added somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static GameDetailBinding2 inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here. The parent is still passed so the inflater can build
  // LayoutParams from it. Attaching is done by hand below, so bind always receives the inflated
  // root rather than the parent.
  View root = inflater.inflate(R.layout.activity_game_detail_ke_twoo, parent, false);
  if (attachToParent) {
    // Requires a non-null parent whenever attachToParent is true; with a null parent this call
    // throws NullPointerException.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static GameDetailBinding2 bind(@NonNull View rootView) {
  // On a missing view, break out with its id for the error message.
  int id;
  // Each step sets id before its lookup, so a break leaves id holding the first absent view. For
  // example, if both banner and gameTitle are missing, the block stops at banner and the message
  // names it. A view found with the wrong class fails at the assignment with ClassCastException
  // instead, because findViewById takes its type from the target.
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

    // The view with id getAccount is stored in the field getAccountButton; a failure message still
    // uses the id's name.
    id = R.id.getAccount;
    TextView getAccountButton = rootView.findViewById(id);
    if (getAccountButton == null) {
      break missingId;
    }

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

    // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
    // rootView is not a RelativeLayout.
    return new GameDetailBinding2((RelativeLayout) rootView, accountDescription, banner, gameName,
        gamePrice, gameTitle, getAccountButton, iconImg, infoList, photoList, serviceDistrict,
        titleView, transactionDistrict, tvComment);
  }
  // getResourceName gives a name of the form package:id/entry, such as one ending in id/banner.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
