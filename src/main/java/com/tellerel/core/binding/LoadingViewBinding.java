/*
 * Binds the kyzh_loading_view layout, a RelativeLayout root with an ImageView gifImg and a
 * TextView tv1. inflate creates the tree from that resource and bind resolves both children. If
 * either is absent, bind throws NullPointerException with that ID's name, so a returned binding
 * has both fields set.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifImg;

  @NonNull
  public final TextView tv1;

  private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gifImg,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.gifImg = gifImg;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is kyzh_loading_view, not one named after this class, so a rename on either
    // side must be done on both.
    View root = inflater.inflate(R.layout.kyzh_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // gifImg is checked before tv1, so a tree lacking both reports gifImg.
      id = R.id.gifImg;
      ImageView gifImg = rootView.findViewById(id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // Cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new LoadingViewBinding((RelativeLayout) rootView, gifImg, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
