/*
 * Binds a LinearLayout whose single required child is a JzvdStdVolume player, returned through
 * videoPlayer. The layout resource is named ltem_video_common and the player is found under the id
 * jzvideo.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.utils.JzvdVolume.JzvdStdVolume;

public final class ItemVideoCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JzvdStdVolume videoPlayer;

  private ItemVideoCommonBinding(@NonNull LinearLayout rootView, @NonNull JzvdStdVolume videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that only the addView below attaches the view; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ltem_video_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With one lookup, the block either returns the holder or exits with id set to R.id.jzvideo.
    missingId: {
      id = R.id.jzvideo;
      JzvdStdVolume videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws a
      // ClassCastException even though the player was found.
      return new ItemVideoCommonBinding((LinearLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
