/*
 * Binds R.layout.fragment_my_collent_game, whose root is a LinearLayout holding one RecyclerView,
 * colGameRv. inflate inflates the layout and delegates to bind, which throws a
 * NullPointerException naming the id if the RecyclerView is absent.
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

/**
 * @noinspection ALL
 */
public final class FragmentMyCollentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever a binding exists, because bind throws before constructing if the lookup
   * fails.
   */
  @NonNull
  public final RecyclerView colGameRv;

  private FragmentMyCollentGameBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView colGameRv) {
    this.rootView = rootView;
    this.colGameRv = colGameRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false. Adding it to the
    // parent is done separately, only on request.
    View root = inflater.inflate(R.layout.fragment_my_collent_game, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollentGameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always means colGameRv was not found under rootView.
    missingId: {
      id = R.id.colGameRv;
      RecyclerView colGameRv = rootView.findViewById(id);
      if (colGameRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentMyCollentGameBinding((LinearLayout) rootView, colGameRv);
    }
    // getResourceName yields the full package:type/entry name, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
