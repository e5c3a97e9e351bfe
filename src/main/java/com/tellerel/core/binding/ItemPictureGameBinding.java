/*
 * Wraps a game card row whose RelativeLayout root holds a thumbnail, an icon, and name, size,
 * type, description and abstract texts. The root also holds a detail container, a LinearLayout bq
 * and a RecyclerView bqRv. bind finds ten children by id and takes the eleventh, rootContainer,
 * from the root itself; inflate creates the tree first. The holder never changes, so the nested
 * RecyclerView has to be set up by the caller through bqRv.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPictureGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bq;

  @NonNull
  public final RecyclerView bqRv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView gameAbstract;

  @NonNull
  public final LinearLayout gameDetail;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameSizez;

  @NonNull
  public final RoundedImageView gameThumbnail;

  @NonNull
  public final ImageView iconImg;

  /**
   * rootContainer is the same object as the root view, not a separate child, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvGameType;

  private ItemPictureGameBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bq,
      @NonNull RecyclerView bqRv, @NonNull TextView desc, @NonNull TextView gameAbstract,
      @NonNull LinearLayout gameDetail, @NonNull TextView gameName, @NonNull TextView gameSizez,
      @NonNull RoundedImageView gameThumbnail, @NonNull ImageView iconImg,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.bq = bq;
    this.bqRv = bqRv;
    this.desc = desc;
    this.gameAbstract = gameAbstract;
    this.gameDetail = gameDetail;
    this.gameName = gameName;
    this.gameSizez = gameSizez;
    this.gameThumbnail = gameThumbnail;
    this.iconImg = iconImg;
    this.rootContainer = rootContainer;
    this.tvGameType = tvGameType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens through the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_picture_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Ten lookups run in field order, and a break leaves id on the first missing one. For example,
    // a layout without desc is reported as desc even if later views are also absent.
    missingId: {
      id = R.id.bq;
      LinearLayout bq = rootView.findViewById(id);
      if (bq == null) {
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

      id = R.id.gameAbstract;
      TextView gameAbstract = rootView.findViewById(id);
      if (gameAbstract == null) {
        break missingId;
      }

      id = R.id.gameDetail;
      LinearLayout gameDetail = rootView.findViewById(id);
      if (gameDetail == null) {
        break missingId;
      }

      // gameName is found through the id game_name, not one matching its field name.
      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameSizez;
      TextView gameSizez = rootView.findViewById(id);
      if (gameSizez == null) {
        break missingId;
      }

      id = R.id.gameThumbnail;
      RoundedImageView gameThumbnail = rootView.findViewById(id);
      if (gameThumbnail == null) {
        break missingId;
      }

      // iconImg is likewise found through the snake-case id icon_img.
      id = R.id.icon_img;
      ImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and stored. A root that is not a RelativeLayout
      // therefore fails with a ClassCastException at this point, before tvGameType is searched.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tvGameType;
      TextView tvGameType = rootView.findViewById(id);
      if (tvGameType == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same reference.
      return new ItemPictureGameBinding((RelativeLayout) rootView, bq, bqRv, desc, gameAbstract,
          gameDetail, gameName, gameSizez, gameThumbnail, iconImg, rootContainer, tvGameType);
    }
    // The message names the missing view by resource entry name; an id these resources do not know
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
