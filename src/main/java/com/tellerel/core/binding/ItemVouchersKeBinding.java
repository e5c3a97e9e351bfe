/*
 * Gives typed access to the eight child views of the item_vouchers_ke layout under a LinearLayout
 * root. Either inflate overload inflates the layout and calls bind. bind checks btnLin, get_vouch,
 * left_name, money_use, moneyv, top, vouch_name and vouch_time in that order. The first id not
 * found stops the search and becomes the NullPointerException message; otherwise the private
 * constructor stores all eight.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ItemVouchersKeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLin;

  /**
   * Field names keep the layout's underscores while bind uses camelCase locals. The constructor
   * matches them by position, so reordering its same-typed parameters would swap views without any
   * error.
   */
  @NonNull
  public final TextView get_vouch;

  @NonNull
  public final LinearLayout left_name;

  @NonNull
  public final TextView money_use;

  @NonNull
  public final TextView moneyv;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView vouch_name;

  @NonNull
  public final TextView vouch_time;

  private ItemVouchersKeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLin,
      @NonNull TextView get_vouch, @NonNull LinearLayout left_name, @NonNull TextView money_use,
      @NonNull TextView moneyv, @NonNull LinearLayout top, @NonNull TextView vouch_name,
      @NonNull TextView vouch_time) {
    this.rootView = rootView;
    this.btnLin = btnLin;
    this.get_vouch = get_vouch;
    this.left_name = left_name;
    this.money_use = money_use;
    this.moneyv = moneyv;
    this.top = top;
    this.vouch_name = vouch_name;
    this.vouch_time = vouch_time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVouchersKeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVouchersKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back and parent only supplies
    // LayoutParams. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vouchers_ke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVouchersKeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: a null lookup breaks out with id still naming the view that was searched.
    missingId: {
      id = R.id.btnLin;
      LinearLayout btnLin = rootView.findViewById(id);
      if (btnLin == null) {
        break missingId;
      }

      id = R.id.get_vouch;
      TextView getVouch = rootView.findViewById(id);
      if (getVouch == null) {
        break missingId;
      }

      id = R.id.left_name;
      LinearLayout leftName = rootView.findViewById(id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.money_use;
      TextView moneyUse = rootView.findViewById(id);
      if (moneyUse == null) {
        break missingId;
      }

      id = R.id.moneyv;
      TextView moneyv = rootView.findViewById(id);
      if (moneyv == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.vouch_name;
      TextView vouchName = rootView.findViewById(id);
      if (vouchName == null) {
        break missingId;
      }

      id = R.id.vouch_time;
      TextView vouchTime = rootView.findViewById(id);
      if (vouchTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast requires a LinearLayout root
      // or throws ClassCastException.
      return new ItemVouchersKeBinding((LinearLayout) rootView, btnLin, getVouch, leftName, moneyUse,
          moneyv, top, vouchName, vouchTime);
    }
    // For example, a layout lacking both money_use and vouch_time reports only money_use, the
    // earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
