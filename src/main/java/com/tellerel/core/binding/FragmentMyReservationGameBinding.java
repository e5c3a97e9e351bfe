/*
 * Binds R.layout.fragment_my_reservation_game, whose root is a RelativeLayout holding one
 * RecyclerView, playGameRv. inflate inflates the layout without attaching, adds it to the parent
 * if asked, and passes it to bind. bind fails with a named NullPointerException when playGameRv is
 * absent.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * @noinspection ALL
 */
public final class FragmentMyReservationGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Guaranteed non-null, since the private constructor is called only after bind finds this view.
   */
  @NonNull
  public final RecyclerView playGameRv;

  private FragmentMyReservationGameBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView playGameRv) {
    this.rootView = rootView;
    this.playGameRv = playGameRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReservationGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReservationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, while the parent still shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_reservation_game, parent, false);
    // A null parent with attachToParent true makes addView fail on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReservationGameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from this block always refers to playGameRv, the single required view.
    missingId: {
      id = R.id.playGameRv;
      RecyclerView playGameRv = rootView.findViewById(id);
      if (playGameRv == null) {
        break missingId;
      }

      // Casting the root requires the layout's root element to be a RelativeLayout.
      return new FragmentMyReservationGameBinding((RelativeLayout) rootView, playGameRv);
    }
    // The message carries the full resource name of the missing id rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
