/*
 * Binds the fragment_news layout, a LinearLayout root containing three RecyclerViews, a
 * SmartRefreshLayout and three TextViews. The inflate overloads create the tree and delegate to
 * bind. bind resolves all seven children by ID before calling the private constructor. Because
 * bind either returns a complete binding or throws, code reading the fields never meets a null
 * child.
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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotRv;

  @NonNull
  public final RecyclerView newsRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tingRv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView hotRv,
      @NonNull RecyclerView newsRv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView tingRv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.hotRv = hotRv;
    this.newsRv = newsRv;
    this.refreshLayout = refreshLayout;
    this.tingRv = tingRv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent just supplies layout params. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookup order fixes which ID the error names. The lists and the refresh layout come
    // first, then the three text views.
    missingId: {
      id = R.id.hotRv;
      RecyclerView hotRv = rootView.findViewById(id);
      if (hotRv == null) {
        break missingId;
      }

      id = R.id.newsRv;
      RecyclerView newsRv = rootView.findViewById(id);
      if (newsRv == null) {
        break missingId;
      }

      // The refreshLayout field is found under the ID root, so any rename of that ID in the layout
      // must be matched here.
      id = R.id.root;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tingRv;
      RecyclerView tingRv = rootView.findViewById(id);
      if (tingRv == null) {
        break missingId;
      }

      // The text views are checked last. Example: a tree missing both tingRv and tv2 stops at
      // tingRv, so the message names tingRv.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new FragmentNewsBinding((LinearLayout) rootView, hotRv, newsRv, refreshLayout, tingRv,
          tv1, tv2, tv3);
    }
    // Converts the last attempted ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
