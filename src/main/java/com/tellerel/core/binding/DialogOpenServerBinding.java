/*
 * Binds R.layout.dialog_open_server, whose root is a RelativeLayout, exposing an ImageView and a
 * RecyclerView. bind finds ivClose and then serverRv, and throws naming the first one that is
 * absent. Both inflate overloads inflate the layout without attaching, optionally add it to the
 * parent, and delegate to bind.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * @noinspection ALL
 */
public final class DialogOpenServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView serverRv;

  /**
   * The constructor is private, so both fields are non-null whenever an instance exists.
   */
  private DialogOpenServerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView serverRv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.serverRv = serverRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_open_server, parent, false);
    // A null parent together with attachToParent true would call addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenServerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // If ivClose is missing, serverRv is never searched, and id still holds R.id.ivClose for the
    // message below.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.serverRv;
      RecyclerView serverRv = rootView.findViewById(id);
      if (serverRv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new DialogOpenServerBinding((RelativeLayout) rootView, ivClose, serverRv);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
