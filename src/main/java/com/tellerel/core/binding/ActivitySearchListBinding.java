/*
 * Holds the two child views of the activity_search_list layout, a RecyclerView and a TitleView,
 * under a ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id,
 * searching serRv before titleView. It throws a NullPointerException naming the first one missing.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;

public final class ActivitySearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView serRv;

  @NonNull
  public final TitleView titleView;

  private ActivitySearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView serRv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.serRv = serRv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here, and the returned view is the layout's own root.
    // Attaching happens on the next line when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the id that was searched, which the code
    // after the block turns into a name.
    missingId: {
      id = R.id.serRv;
      RecyclerView serRv = rootView.findViewById(id);
      if (serRv == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySearchListBinding((ConstraintLayout) rootView, serRv, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
