/*
 * Binds a row card with more fields than the all-items variant. Besides the account, time, icon,
 * game and server texts, it exposes a buy text, a role level text and a LinearLayout named info.
 * inflate creates the card, optionally attaches it, and calls bind. bind finds the eight children
 * by id and returns an immutable holder, so one instance serves for the life of its view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ItemGameTrancaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountPay;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageView gameIcon;

  /**
   * info is a container, not a text view; its own children are not bound here and must be found by
   * the caller if needed.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView roleLevel;

  @NonNull
  public final TextView serverName;

  private ItemGameTrancaBinding(@NonNull CardView rootView, @NonNull TextView accountName,
      @NonNull TextView accountPay, @NonNull TextView buy, @NonNull TextView createTime,
      @NonNull ImageView gameIcon, @NonNull LinearLayout info, @NonNull TextView roleLevel,
      @NonNull TextView serverName) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountPay = accountPay;
    this.buy = buy;
    this.createTime = createTime;
    this.gameIcon = gameIcon;
    this.info = info;
    this.roleLevel = roleLevel;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTrancaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTrancaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the card is added by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_tranca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTrancaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The eight lookups run in field order. One missing view stops the search and leaves id on it,
    // so a layout lacking both buy and roleLevel reports only buy.
    missingId: {
      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountPay;
      TextView accountPay = rootView.findViewById(id);
      if (accountPay == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.roleLevel;
      TextView roleLevel = rootView.findViewById(id);
      if (roleLevel == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      // This line is reached only when all eight children exist; the root must be a CardView or
      // the cast throws.
      return new ItemGameTrancaBinding((CardView) rootView, accountName, accountPay, buy,
          createTime, gameIcon, info, roleLevel, serverName);
    }
    // The id is turned into its resource entry name for the message; an id these resources do not
    // know makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
