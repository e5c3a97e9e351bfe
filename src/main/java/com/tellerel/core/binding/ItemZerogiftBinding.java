/*
 * Binds the eight child views of R.layout.item_zerogift, whose root is a RelativeLayout, to public
 * final fields. inflate inflates the layout without attaching, adds it to the parent on request,
 * and passes it to bind. bind searches for the views in declaration order and stops at the first
 * missing one. It then throws a NullPointerException carrying that id's resource name, so an
 * instance exists only when all eight views were found with their declared types.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * @noinspection ALL
 */
public final class ItemZerogiftBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null on a constructed binding, since bind throws before construction
   * when any lookup fails.
   */
  @NonNull
  public final Button btnLingqu;

  @NonNull
  public final TextView fuhao;

  @NonNull
  public final TextView gameMoney;

  @NonNull
  public final TextView gameMsg;

  @NonNull
  public final TextView ivGameName;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as a plain View, so any view class under this id is accepted, and only its presence is
   * checked.
   */
  @NonNull
  public final View lineUi;

  @NonNull
  public final LinearLayout topLin;

  /**
   * The constructor is private, so bind is the only caller and supplies the views in this
   * parameter order.
   */
  private ItemZerogiftBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLingqu,
      @NonNull TextView fuhao, @NonNull TextView gameMoney, @NonNull TextView gameMsg,
      @NonNull TextView ivGameName, @NonNull ImageView ivImage, @NonNull View lineUi,
      @NonNull LinearLayout topLin) {
    this.rootView = rootView;
    this.btnLingqu = btnLingqu;
    this.fuhao = fuhao;
    this.gameMoney = gameMoney;
    this.gameMsg = gameMsg;
    this.ivGameName = ivGameName;
    this.ivImage = ivImage;
    this.lineUi = lineUi;
    this.topLin = topLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZerogiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZerogiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root, which bind needs. The parent
    // only contributes LayoutParams.
    View root = inflater.inflate(R.layout.item_zerogift, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZerogiftBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id set to that lookup. For example, if btnLingqu,
    // fuhao and gameMoney are found but gameMsg is not, the message names gameMsg and the
    // remaining four views are never searched.
    missingId: {
      id = R.id.btnLingqu;
      // The generic result is cast to Button on assignment, so a view of another type under this
      // id throws ClassCastException rather than the missing-view error.
      Button btnLingqu = rootView.findViewById(id);
      if (btnLingqu == null) {
        break missingId;
      }

      id = R.id.fuhao;
      TextView fuhao = rootView.findViewById(id);
      if (fuhao == null) {
        break missingId;
      }

      id = R.id.gameMoney;
      TextView gameMoney = rootView.findViewById(id);
      if (gameMoney == null) {
        break missingId;
      }

      id = R.id.gameMsg;
      TextView gameMsg = rootView.findViewById(id);
      if (gameMsg == null) {
        break missingId;
      }

      id = R.id.ivGameName;
      TextView ivGameName = rootView.findViewById(id);
      if (ivGameName == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The resource ids line_ui and top_lin are snake_case while their fields are camelCase, so
      // renaming an id in the layout means changing these constants.
      id = R.id.line_ui;
      View lineUi = rootView.findViewById(id);
      if (lineUi == null) {
        break missingId;
      }

      id = R.id.top_lin;
      LinearLayout topLin = rootView.findViewById(id);
      if (topLin == null) {
        break missingId;
      }

      // Reached only when all eight views are present. The root cast requires the layout's root
      // element to be a RelativeLayout.
      return new ItemZerogiftBinding((RelativeLayout) rootView, btnLingqu, fuhao, gameMoney,
          gameMsg, ivGameName, ivImage, lineUi, topLin);
    }
    // Converts the failed id into its package:type/entry name. An id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
