/*
 * Binds the activity_small_manager layout, a LinearLayout root holding a SmartRefreshLayout and a
 * RecyclerView. inflate produces the tree and bind looks up both children by ID. bind throws
 * NullPointerException naming the first one missing, otherwise it returns final references tied to
 * that one tree.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySmallManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RecyclerView smllRv;

  private ActivitySmallManagerBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull RecyclerView smllRv) {
    this.rootView = rootView;
    this.smartRefresh = smartRefresh;
    this.smllRv = smllRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_small_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmallManagerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The refresh layout is found under the ID root, not under an ID matching the field name, so
      // renaming that ID in the layout must be mirrored here.
      id = R.id.root;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Checked second, so a tree missing both children reports root rather than smllRv.
      id = R.id.smllRv;
      RecyclerView smllRv = rootView.findViewById(id);
      if (smllRv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the bound tree's root to be a LinearLayout.
      return new ActivitySmallManagerBinding((LinearLayout) rootView, smartRefresh, smllRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
