/*
 * Wraps the item_open_server layout, a ConstraintLayout holding four TextViews found by id. bind
 * checks call_me, ser, service_data and service_time in that order and throws naming the first one
 * absent. The inflate overloads feed it. The root is exposed twice: privately through getRoot and
 * publicly as the field root.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ItemOpenServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView call_me;

  /**
   * Same object as rootView. bind casts the root rather than looking up an id, so this field has
   * no null check.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView ser;

  @NonNull
  public final TextView service_data;

  @NonNull
  public final TextView service_time;

  private ItemOpenServerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView call_me,
      @NonNull ConstraintLayout root, @NonNull TextView ser, @NonNull TextView service_data,
      @NonNull TextView service_time) {
    this.rootView = rootView;
    this.call_me = call_me;
    this.root = root;
    this.ser = ser;
    this.service_data = service_data;
    this.service_time = service_time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. When attachToParent is true
    // the next line adds it, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_open_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenServerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.call_me;
      TextView call_me = rootView.findViewById(id);
      if (call_me == null) {
        break missingId;
      }

      // The cast happens after the call_me check. A root that is not a ConstraintLayout and also
      // lacks call_me therefore reports the missing id rather than a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ser;
      TextView ser = rootView.findViewById(id);
      if (ser == null) {
        break missingId;
      }

      id = R.id.service_data;
      // The locals are camelCase while the fields keep the underscore names. The constructor maps
      // serviceData to service_data and serviceTime to service_time by position only.
      TextView serviceData = rootView.findViewById(id);
      if (serviceData == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = rootView.findViewById(id);
      if (serviceTime == null) {
        break missingId;
      }

      return new ItemOpenServerBinding((ConstraintLayout) rootView, call_me, root, ser,
          serviceData, serviceTime);
    }
    // Only the first missing id in the search order is named; for example, if ser and service_time
    // are both absent, the message names ser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
