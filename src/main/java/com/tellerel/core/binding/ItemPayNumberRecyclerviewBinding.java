/*
 * Binds the item_pay_number_recyclerview layout, a LinearLayout root wrapping a single
 * RecyclerView. bind looks up that one child under numRv and throws NullPointerException naming it
 * if absent. Otherwise it returns a binding with final references to the root and the list.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ItemPayNumberRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView numRv;

  private ItemPayNumberRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView numRv) {
    this.rootView = rootView;
    this.numRv = numRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayNumberRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayNumberRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. The view joins it only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_number_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayNumberRecyclerviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // With a single lookup, a break can only mean numRv was missing, so on the error path id
    // always equals R.id.numRv.
    missingId: {
      id = R.id.numRv;
      RecyclerView numRv = rootView.findViewById(id);
      if (numRv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new ItemPayNumberRecyclerviewBinding((LinearLayout) rootView, numRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
