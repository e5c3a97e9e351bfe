/*
 * Binds the fragment_news_list layout: a LinearLayout root and five children, namely the
 * RecyclerView newsRv, three TextViews and a SmartRefreshLayout. inflate creates the tree and
 * calls bind. bind looks up each child in declaration order and either builds the binding with all
 * fields set or throws NullPointerException with the name of the first missing id.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View Binding
 */
public final class NewsListBinding implements ViewBinding {
/**
 * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
 */
@NonNull
private final LinearLayout root;

/**
 * R.id.newsRv
 */
@NonNull
public final RecyclerView newsRv;

/**
 * R.id.newsTv
 */
@NonNull
public final TextView newsTv;

/**
 * R.id.root
 */
@NonNull
public final SmartRefreshLayout refreshLayout;

/**
 * R.id.tingTv
 */
@NonNull
public final TextView tingTv;

/**
 * R.id.tuijianTv
 */
@NonNull
public final TextView tuijianTv;

private NewsListBinding(@NonNull LinearLayout root, @NonNull RecyclerView newsRv,
        @NonNull TextView newsTv, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull TextView tingTv, @NonNull TextView tuijianTv) {
  this.root = root;
  this.newsRv = newsRv;
  this.newsTv = newsTv;
  this.refreshLayout = refreshLayout;
  this.tingTv = tingTv;
  this.tuijianTv = tuijianTv;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static NewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
  // The parent only supplies LayoutParams; attaching happens below, so the returned binding always
  // wraps the inflated root.
  View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
  if (attachToParent) {
    // Throws NullPointerException if attachToParent is true and parent is null.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static NewsListBinding bind(@NonNull View rootView) {
  // On a missing view, break out with its id for the error message.
  int id;
  missingId: {
    id = R.id.newsRv;
    RecyclerView newsRv = rootView.findViewById(id);
    if (newsRv == null) {
      break missingId;
    }

    id = R.id.newsTv;
    TextView newsTv = rootView.findViewById(id);
    if (newsTv == null) {
      break missingId;
    }

    // The view with the id named root goes into refreshLayout and must be a SmartRefreshLayout. It
    // is not the view returned by getRoot, which is the LinearLayout cast at the end of bind.
    id = R.id.root;
    SmartRefreshLayout refreshLayout = rootView.findViewById(id);
    if (refreshLayout == null) {
      break missingId;
    }

    id = R.id.tingTv;
    TextView tingTv = rootView.findViewById(id);
    if (tingTv == null) {
      break missingId;
    }

    id = R.id.tuijianTv;
    TextView tuijianTv = rootView.findViewById(id);
    if (tuijianTv == null) {
      break missingId;
    }

    // Reached only when all five lookups returned non-null.
    return new NewsListBinding((LinearLayout) rootView, newsRv, newsTv, refreshLayout, tingTv,
        tuijianTv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
