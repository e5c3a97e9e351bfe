/*
 * Holds the views of one row card: account name, account price text, creation time, game icon,
 * game name and server name. inflate creates the card, optionally attaches it, and hands it to
 * bind. bind finds the six ids in field order and builds an immutable holder. Callers can then
 * fill these fields for each row without further lookups.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ItemGameTrancaAllBinding implements ViewBinding {
  /**
   * The root is the card itself, and getRoot returns it to the caller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountPay;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView serverName;

  private ItemGameTrancaAllBinding(@NonNull CardView rootView, @NonNull TextView accountName,
      @NonNull TextView accountPay, @NonNull TextView createTime, @NonNull ImageView gameIcon,
      @NonNull TextView gameName, @NonNull TextView serverName) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountPay = accountPay;
    this.createTime = createTime;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTrancaAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTrancaAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives layout params sized for that parent and
    // leaves attaching to the caller or to the addView below.
    View root = inflater.inflate(R.layout.item_game_tranca_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTrancaAllBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The six lookups run in field order, and the first absent view ends the block with id naming
    // it. For example, if createTime is missing, accountName and accountPay were found and
    // gameIcon onward are never searched.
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

      id = R.id.gameName;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      // The CardView cast requires the layout's top element to be a CardView.
      return new ItemGameTrancaAllBinding((CardView) rootView, accountName, accountPay, createTime,
          gameIcon, gameName, serverName);
    }
    // The message gives the entry name so the failing id can be found in the layout.
    // getResourceName itself throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
