/*
 * Binds the views of R.layout.dialog_one_money_pay, whose root is a RelativeLayout, to public
 * final fields. inflate inflates the layout, adds it to the parent if asked, and hands it to bind.
 * bind finds thirteen child views by id in declaration order and constructs the binding only when
 * all are present. On the first missing id it throws a NullPointerException that names the
 * resource, so no half-filled binding ever escapes.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * @noinspection ALL
 */
public final class DialogOneMoneyPayBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as RelativeLayout to match the layout's root element.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and non-null for the life of the binding, since the constructor is
   * reached only after every lookup in bind succeeds.
   */
  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final ConstraintLayout choosePay;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout midLin;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final RecyclerView payTypeRv;

  @NonNull
  public final RelativeLayout ptCoin;

  @NonNull
  public final TextView ptTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout tips;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvTitle;

  /**
   * A WebView is located here like any other view. This binding does not configure or load it, so
   * that is left to the code holding the binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so instances come only from bind, which supplies all thirteen
   * views in this parameter order.
   */
  private DialogOneMoneyPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyBtn,
      @NonNull ConstraintLayout choosePay, @NonNull ImageView close, @NonNull LinearLayout midLin,
      @NonNull TextView payMoney, @NonNull RecyclerView payTypeRv, @NonNull RelativeLayout ptCoin,
      @NonNull TextView ptTv, @NonNull TextView textView, @NonNull LinearLayout tips,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.choosePay = choosePay;
    this.close = close;
    this.midLin = midLin;
    this.payMoney = payMoney;
    this.payTypeRv = payTypeRv;
    this.ptCoin = ptCoin;
    this.ptTv = ptTv;
    this.textView = textView;
    this.tips = tips;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneMoneyPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneMoneyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // requires. The parent, when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_one_money_pay, parent, false);
    // attachToParent true with a null parent would call addView on null, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all thirteen ids with the expected types, not only one
   * produced by inflate.
   */
  @NonNull
  public static DialogOneMoneyPayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, leaving id at the
    // failed lookup. For example, if buyBtn, choosePay and close are found but midLin is not, the
    // message names midLin and the later views are never searched.
    missingId: {
      id = R.id.buyBtn;
      // The generic findViewById result is cast on assignment, so a view of another type under
      // this id throws ClassCastException instead of the missing-view error.
      TextView buyBtn = rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.choosePay;
      ConstraintLayout choosePay = rootView.findViewById(id);
      if (choosePay == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.midLin;
      LinearLayout midLin = rootView.findViewById(id);
      if (midLin == null) {
        break missingId;
      }

      id = R.id.payMoney;
      TextView payMoney = rootView.findViewById(id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.payTypeRv;
      RecyclerView payTypeRv = rootView.findViewById(id);
      if (payTypeRv == null) {
        break missingId;
      }

      id = R.id.ptCoin;
      RelativeLayout ptCoin = rootView.findViewById(id);
      if (ptCoin == null) {
        break missingId;
      }

      id = R.id.ptTv;
      TextView ptTv = rootView.findViewById(id);
      if (ptTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // Here titleView must be a ConstraintLayout. A different view type under this id in the
      // layout fails at this assignment.
      id = R.id.titleView;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. The root cast to RelativeLayout throws
      // ClassCastException if the layout's root element changes type.
      return new DialogOneMoneyPayBinding((RelativeLayout) rootView, buyBtn, choosePay, close, midLin,
          payMoney, payTypeRv, ptCoin, ptTv, textView, tips, titleView, tvTitle, webView);
    }
    // Converts the failed id into its package:type/entry name. An id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
