/*
 * Binds the item_pay_type layout: a RelativeLayout root with two TextViews, an ImageView and a
 * CheckBox. bind finds the four children by id in a fixed order and builds the binding only when
 * each one is present, so every public field is non-null for the life of the instance. A missing
 * child ends in a NullPointerException naming its id.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * View Binding
 */
public final class PayTypeItemBinding implements ViewBinding {
/**
 * The bound view itself; bind casts it to RelativeLayout, so a root of another type fails with
 * ClassCastException.
 */
@NonNull
private final RelativeLayout root;

/**
 * R.id.ali_txt
 */
@NonNull
public final TextView aliTxt;

/**
 * R.id.alipay_img
 */
@NonNull
public final ImageView alipayImg;

/**
 * R.id.check_box_ali
 */
@NonNull
public final CheckBox checkBoxAli;

/**
 * R.id.payTitle
 */
@NonNull
public final TextView payTitle;

private PayTypeItemBinding(@NonNull RelativeLayout root, @NonNull TextView aliTxt,
        @NonNull ImageView alipayImg, @NonNull CheckBox checkBoxAli, @NonNull TextView payTitle) {
  this.root = root;
  this.aliTxt = aliTxt;
  this.alipayImg = alipayImg;
  this.checkBoxAli = checkBoxAli;
  this.payTitle = payTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static PayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated without attaching so that bind receives the item root; the parent, if given, supplies
  // LayoutParams.
  View root = inflater.inflate(R.layout.item_pay_type, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PayTypeItemBinding bind(@NonNull View rootView) {
  // On a missing view, break out with its id for the error message.
  int id;
  missingId: {
    id = R.id.ali_txt;
    TextView aliTxt = rootView.findViewById(id);
    if (aliTxt == null) {
      break missingId;
    }

    id = R.id.alipay_img;
    ImageView alipayImg = rootView.findViewById(id);
    if (alipayImg == null) {
      break missingId;
    }

    // A view with this id that is not a CheckBox fails at this assignment with ClassCastException,
    // because findViewById infers its type from the target.
    id = R.id.check_box_ali;
    CheckBox checkBoxAli = rootView.findViewById(id);
    if (checkBoxAli == null) {
      break missingId;
    }

    id = R.id.payTitle;
    TextView payTitle = rootView.findViewById(id);
    if (payTitle == null) {
      break missingId;
    }

    return new PayTypeItemBinding((RelativeLayout) rootView, aliTxt, alipayImg, checkBoxAli,
        payTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
