/*
 * Binds the item_game_right_list_chosen layout. It has the same children as
 * ItemGameRightListBinding plus a gameAbbreviation TextView and a videoLin LinearLayout, under a
 * RelativeLayout root. inflate builds the tree and bind checks the eleven IDs one by one. bind
 * either passes all eleven views to the private constructor or throws NullPointerException naming
 * the first missing ID.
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

public final class ItemGameRightListChosenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bqLayout;

  @NonNull
  public final RecyclerView bqRv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView gameAbbreviation;

  @NonNull
  public final LinearLayout gameDetail;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameSize;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final JzvdStdVolume jzvideo;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final LinearLayout videoLin;

  /**
   * Private; reached only from bind once all eleven lookups have succeeded.
   */
  private ItemGameRightListChosenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bqLayout, @NonNull RecyclerView bqRv, @NonNull TextView desc,
      @NonNull TextView gameAbbreviation, @NonNull LinearLayout gameDetail,
      @NonNull TextView gameName, @NonNull TextView gameSize, @NonNull ImageView iconImg,
      @NonNull JzvdStdVolume jzvideo, @NonNull TextView tvGameType,
      @NonNull LinearLayout videoLin) {
    this.rootView = rootView;
    this.bqLayout = bqLayout;
    this.bqRv = bqRv;
    this.desc = desc;
    this.gameAbbreviation = gameAbbreviation;
    this.gameDetail = gameDetail;
    this.gameName = gameName;
    this.gameSize = gameSize;
    this.iconImg = iconImg;
    this.jzvideo = jzvideo;
    this.tvGameType = tvGameType;
    this.videoLin = videoLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRightListChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRightListChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. attachToParent true with null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_game_right_list_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast at the end throws ClassCastException otherwise.
   */
  @NonNull
  public static ItemGameRightListChosenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Field bqLayout comes from the ID bq.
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

      // gameAbbreviation is checked between desc and gameDetail. Example: a tree missing both it
      // and videoLin reports gameAbbreviation.
      id = R.id.gameAbbreviation;
      TextView gameAbbreviation = rootView.findViewById(id);
      if (gameAbbreviation == null) {
        break missingId;
      }

      id = R.id.gameDetail;
      LinearLayout gameDetail = rootView.findViewById(id);
      if (gameDetail == null) {
        break missingId;
      }

      // ID game_name maps to the gameName field.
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

      // ID icon_img maps to the iconImg field.
      id = R.id.icon_img;
      ImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      // The view under jzvideo must be a JzvdStdVolume, or the assignment throws
      // ClassCastException instead of reporting it missing.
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

      // Checked last, so a layout lacking only videoLin still fails, after ten successful lookups.
      id = R.id.videoLin;
      LinearLayout videoLin = rootView.findViewById(id);
      if (videoLin == null) {
        break missingId;
      }

      return new ItemGameRightListChosenBinding((RelativeLayout) rootView, bqLayout, bqRv, desc,
          gameAbbreviation, gameDetail, gameName, gameSize, iconImg, jzvideo, tvGameType, videoLin);
    }
    // Names the failed ID through the resources of the bound view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
