/*
 * Binds the item_game_order layout, whose root is a LinearLayout, to fourteen typed fields, one
 * for each child looked up by id. Each inflate overload inflates the layout and hands it to bind.
 * bind searches the ids in a fixed order and breaks out at the first one not found. When all are
 * present it passes every view to the private constructor. A missing id ends in a
 * NullPointerException carrying that id's resource name.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ItemGameOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLin;

  @NonNull
  public final LinearLayout copyurl;

  /**
   * The ids fuhao, gamePrice and getAccount are also used by other layouts in this package. The
   * lookup is confined to this row's own root, so views under a different root are never returned.
   */
  @NonNull
  public final TextView fuhao;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gamePrice;

  @NonNull
  public final TextView getAccount;

  @NonNull
  public final TextView getKefu;

  @NonNull
  public final TextView orderAccount;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderPwd;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final LinearLayout pwdLin;

  private ItemGameOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountLin,
      @NonNull LinearLayout copyurl, @NonNull TextView fuhao, @NonNull ImageView gameIcon,
      @NonNull TextView gameName, @NonNull TextView gamePrice, @NonNull TextView getAccount,
      @NonNull TextView getKefu, @NonNull TextView orderAccount, @NonNull TextView orderNum,
      @NonNull TextView orderPwd, @NonNull TextView orderStatus, @NonNull TextView orderTime,
      @NonNull LinearLayout pwdLin) {
    this.rootView = rootView;
    this.accountLin = accountLin;
    this.copyurl = copyurl;
    this.fuhao = fuhao;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gamePrice = gamePrice;
    this.getAccount = getAccount;
    this.getKefu = getKefu;
    this.orderAccount = orderAccount;
    this.orderNum = orderNum;
    this.orderPwd = orderPwd;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
    this.pwdLin = pwdLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so addView is never reached from this
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. When
    // attachToParent is true the view is added on the next line, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_game_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so when a break leaves the block it holds the id that
    // came back null.
    missingId: {
      id = R.id.accountLin;
      LinearLayout accountLin = rootView.findViewById(id);
      if (accountLin == null) {
        break missingId;
      }

      id = R.id.copyurl;
      LinearLayout copyurl = rootView.findViewById(id);
      if (copyurl == null) {
        break missingId;
      }

      id = R.id.fuhao;
      TextView fuhao = rootView.findViewById(id);
      if (fuhao == null) {
        break missingId;
      }

      // If the view under gameIcon is not an ImageView, the typed assignment throws
      // ClassCastException instead of reaching the null check.
      id = R.id.gameIcon;
      ImageView gameIcon = rootView.findViewById(id);
      if (gameIcon == null) {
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

      id = R.id.getAccount;
      TextView getAccount = rootView.findViewById(id);
      if (getAccount == null) {
        break missingId;
      }

      id = R.id.getKefu;
      TextView getKefu = rootView.findViewById(id);
      if (getKefu == null) {
        break missingId;
      }

      id = R.id.orderAccount;
      TextView orderAccount = rootView.findViewById(id);
      if (orderAccount == null) {
        break missingId;
      }

      id = R.id.orderNum;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.orderPwd;
      TextView orderPwd = rootView.findViewById(id);
      if (orderPwd == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.orderTime;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pwdLin;
      LinearLayout pwdLin = rootView.findViewById(id);
      if (pwdLin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new ItemGameOrderBinding((LinearLayout) rootView, accountLin, copyurl, fuhao, gameIcon,
          gameName, gamePrice, getAccount, getKefu, orderAccount, orderNum, orderPwd, orderStatus,
          orderTime, pwdLin);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
