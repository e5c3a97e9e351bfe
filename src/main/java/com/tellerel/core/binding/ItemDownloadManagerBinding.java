/*
 * Binds one row of the item_download_manager layout to typed view fields: a container, text for
 * the name, size and speed, an icon, a progress bar, a remove image and an ArcButton for starting.
 * inflate creates the row and delegates to bind, which resolves every child by id and only then
 * calls the private constructor, so a built instance holds no null view. The root must be a
 * LinearLayout.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gushenge.atools.ui.ArcButton;
import com.tellerel.core.R;

public final class ItemDownloadManagerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ap1Layout;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView netSpeed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ArcButton startButton;

  private ItemDownloadManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ap1Layout, @NonNull TextView downloadSize, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView netSpeed, @NonNull ProgressBar progressBar,
      @NonNull ImageView remove, @NonNull ArcButton startButton) {
    this.rootView = rootView;
    this.ap1Layout = ap1Layout;
    this.downloadSize = downloadSize;
    this.icon = icon;
    this.name = name;
    this.netSpeed = netSpeed;
    this.progressBar = progressBar;
    this.remove = remove;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the row afterward keeps the parent's layout
    // parameters while bind still runs on the row itself; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and the first absent view ends the block with id still
    // pointing at it, so the error names only that view even if later ones are missing too.
    missingId: {
      // Field names do not always match ids: this container comes from ap1, the progress bar from
      // pbProgress and the start button from start.
      id = R.id.ap1;
      RelativeLayout ap1Layout = rootView.findViewById(id);
      if (ap1Layout == null) {
        break missingId;
      }

      id = R.id.downloadSize;
      TextView downloadSize = rootView.findViewById(id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.netSpeed;
      TextView netSpeed = rootView.findViewById(id);
      if (netSpeed == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.start;
      ArcButton startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed; the cast throws
      // ClassCastException if the row root is not a LinearLayout.
      return new ItemDownloadManagerBinding((LinearLayout) rootView, ap1Layout, downloadSize, icon,
          name, netSpeed, progressBar, remove, startButton);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
