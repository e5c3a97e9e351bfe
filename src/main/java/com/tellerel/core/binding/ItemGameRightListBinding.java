/*
 * Binds the item_game_right_list layout: a RelativeLayout root holding two LinearLayouts, a
 * RecyclerView, four TextViews, an icon ImageView and a JzvdStdVolume video view. inflate builds
 * the tree and bind collects these nine children by ID into final fields. If one is absent, bind
 * throws NullPointerException with the resource name of the first one. Each call to bind creates a
 * new object, so binding the same tree twice yields two bindings pointing at the same views.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.utils.JzvdVolume.JzvdStdVolume;

public final class ItemGameRightListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bqLayout;

  @NonNull
  public final RecyclerView bqRv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout gameDetail;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameSize;

  @NonNull
  public final ImageView iconImg;

  /**
   * Typed as JzvdStdVolume, so the view under the jzvideo ID must be that class or a subclass. Any
   * other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final JzvdStdVolume jzvideo;

  @NonNull
  public final TextView tvGameType;

  private ItemGameRightListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bqLayout, @NonNull RecyclerView bqRv, @NonNull TextView desc,
      @NonNull LinearLayout gameDetail, @NonNull TextView gameName, @NonNull TextView gameSize,
      @NonNull ImageView iconImg, @NonNull JzvdStdVolume jzvideo, @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.bqLayout = bqLayout;
    this.bqRv = bqRv;
    this.desc = desc;
    this.gameDetail = gameDetail;
    this.gameName = gameName;
    this.gameSize = gameSize;
    this.iconImg = iconImg;
    this.jzvideo = jzvideo;
    this.tvGameType = tvGameType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // while leaving it detached. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_game_right_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Root is cast to RelativeLayout at the end, so a tree with a different root type fails after
   * all lookups succeed.
   */
  @NonNull
  public static ItemGameRightListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // bqLayout is stored from the ID bq, which is shorter than the field name.
      id = R.id.bq;
      LinearLayout bqLayout = rootView.findViewById(id);
      if (bqLayout == null) {
        break missingId;
      }

      id = R.id.bqRv;
      RecyclerView bqRv = rootView.findViewById(id);
      if (bqRv == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.gameDetail;
      LinearLayout gameDetail = rootView.findViewById(id);
      if (gameDetail == null) {
        break missingId;
      }

      // Looked up under game_name, while the field uses camel case.
      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameSize;
      TextView gameSize = rootView.findViewById(id);
      if (gameSize == null) {
        break missingId;
      }

      // icon_img is the ID for the iconImg field.
      id = R.id.icon_img;
      ImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.jzvideo;
      JzvdStdVolume jzvideo = rootView.findViewById(id);
      if (jzvideo == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = rootView.findViewById(id);
      if (tvGameType == null) {
        break missingId;
      }

      // All nine views were found at this point, so the constructor receives only non-null
      // arguments.
      return new ItemGameRightListBinding((RelativeLayout) rootView, bqLayout, bqRv, desc,
          gameDetail, gameName, gameSize, iconImg, jzvideo, tvGameType);
    }
    // id still holds the ID of the failed lookup, since each break happens right after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
