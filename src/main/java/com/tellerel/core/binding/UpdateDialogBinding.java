/*
 * Binds the dialog_update layout: a ConstraintLayout root with an AutoHeightImage, two TextViews,
 * an ArcButton and an AnimDownloadProgressButton. The inflate overloads produce the view tree and
 * delegate to bind. bind finds the five children in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws NullPointerException with the resource name of the
 * first missing id.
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

import com.gushenge.atools.ui.ArcButton;
import com.gushenge.atools.ui.AutoHeightImage;
import com.tellerel.core.R;
import com.tellerel.core.download.AnimDownloadProgressButton;

/**
 * View Binding
 */
public final class UpdateDialogBinding implements ViewBinding {
/**
 * The ConstraintLayout given to bind; getRoot returns it without any lookup.
 */
@NonNull
private final ConstraintLayout root;

/**
 * R.id.ivTop
 */
@NonNull
public final AutoHeightImage ivTop;

/**
 * R.id.tvCancel
 */
@NonNull
public final ArcButton tvCancel;

/**
 * R.id.tvDesc
 */
@NonNull
public final TextView tvDesc;

/**
 * R.id.tvTitle
 */
@NonNull
public final TextView tvTitle;

/**
 * R.id.tvUpdate
 */
@NonNull
public final AnimDownloadProgressButton tvUpdate;

private UpdateDialogBinding(@NonNull ConstraintLayout root, @NonNull AutoHeightImage ivTop,
        @NonNull ArcButton tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
        @NonNull AnimDownloadProgressButton tvUpdate) {
  this.root = root;
  this.ivTop = ivTop;
  this.tvCancel = tvCancel;
  this.tvDesc = tvDesc;
  this.tvTitle = tvTitle;
  this.tvUpdate = tvUpdate;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return root;
}

@NonNull
public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false so the inflater returns the dialog root itself, while a non-null
  // parent still supplies LayoutParams. With attachToParent true, parent must not be null.
  View root = inflater.inflate(R.layout.dialog_update, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static UpdateDialogBinding bind(@NonNull View rootView) {
  // On a missing view, break out with its id for the error message.
  int id;
  missingId: {
    id = R.id.ivTop;
    AutoHeightImage ivTop = rootView.findViewById(id);
    if (ivTop == null) {
      break missingId;
    }

    // tvCancel and tvUpdate are typed as ArcButton and AnimDownloadProgressButton. Each lookup's
    // target type acts as an implicit cast, so a view of another class fails with
    // ClassCastException rather than with the missing-view error.
    id = R.id.tvCancel;
    ArcButton tvCancel = rootView.findViewById(id);
    if (tvCancel == null) {
      break missingId;
    }

    id = R.id.tvDesc;
    TextView tvDesc = rootView.findViewById(id);
    if (tvDesc == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tvUpdate;
    AnimDownloadProgressButton tvUpdate = rootView.findViewById(id);
    if (tvUpdate == null) {
      break missingId;
    }

    return new UpdateDialogBinding((ConstraintLayout) rootView, ivTop, tvCancel, tvDesc, tvTitle,
        tvUpdate);
  }
  // Runs only after a break, so id is the first of the five ids, in lookup order, that has no
  // view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
