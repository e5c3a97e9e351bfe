/*
 * Binds the layout_std_with_volume_button layout: a RelativeLayout root with twenty-three
 * children. These are seven ImageViews, seven TextViews, four LinearLayouts, two ProgressBars, a
 * SeekBar, a RelativeLayout and a FrameLayout. inflate builds the tree and passes it to bind,
 * which looks up each child in alphabetical id order from back to volume. bind returns a binding
 * only when all twenty-three are found. The first absent id ends the process with a
 * NullPointerException carrying that id's resource name, so callers can use every field without
 * null checks.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * View Binding
 */
public final class VideoStdWithVolumeBinding implements ViewBinding {
/**
 * Not looked up by id; this is the view bind was called with, cast to RelativeLayout. layoutTop is
 * the separate field for the view found by the id layout_top.
 */
@NonNull
private final RelativeLayout root;

/**
 * R.id.back
 */
@NonNull
public final ImageView back;

/**
 * R.id.back_tiny
 */
@NonNull
public final ImageView backTiny;

/**
 * R.id.battery_level
 */
@NonNull
public final ImageView batteryLevel;

/**
 * R.id.battery_time_layout
 */
@NonNull
public final LinearLayout batteryTimeLayout;

/**
 * R.id.bottom_progress
 */
@NonNull
public final ProgressBar bottomProgress;

/**
 * R.id.bottom_seek_progress
 */
@NonNull
public final SeekBar bottomSeekProgress;

/**
 * R.id.clarity
 */
@NonNull
public final TextView clarity;

/**
 * R.id.current
 */
@NonNull
public final TextView current;

/**
 * R.id.fullscreen
 */
@NonNull
public final ImageView fullscreen;

/**
 * R.id.layout_bottom
 */
@NonNull
public final LinearLayout layoutBottom;

/**
 * R.id.layout_top
 */
@NonNull
public final RelativeLayout layoutTop;

/**
 * R.id.loading
 */
@NonNull
public final ProgressBar loading;

/**
 * R.id.poster
 */
@NonNull
public final ImageView poster;

/**
 * R.id.replay_text
 */
@NonNull
public final TextView replayText;

/**
 * R.id.retry_btn
 */
@NonNull
public final TextView retryBtn;

/**
 * R.id.retry_layout
 */
@NonNull
public final LinearLayout retryLayout;

/**
 * R.id.start
 */
@NonNull
public final ImageView start;

/**
 * R.id.start_layout
 */
@NonNull
public final LinearLayout startLayout;

/**
 * R.id.surface_container
 */
@NonNull
public final FrameLayout surfaceContainer;

/**
 * R.id.title
 */
@NonNull
public final TextView title;

/**
 * R.id.total
 */
@NonNull
public final TextView total;

/**
 * R.id.video_current_time
 */
@NonNull
public final TextView videoCurrentTime;

/**
 * R.id.volume
 */
@NonNull
public final ImageView volume;

/**
 * Private and called only from bind after all twenty-three lookups, so no argument reaching it is
 * null. The parameter order must match the call at the end of bind. Many adjacent parameters share
 * a type, so a swap would still compile.
 */
private VideoStdWithVolumeBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
        @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
        @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
        @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity, @NonNull TextView current,
        @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
        @NonNull RelativeLayout layoutTop, @NonNull ProgressBar loading, @NonNull ImageView poster,
        @NonNull TextView replayText, @NonNull TextView retryBtn,
        @NonNull LinearLayout retryLayout, @NonNull ImageView start,
        @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
        @NonNull TextView title, @NonNull TextView total, @NonNull TextView videoCurrentTime,
        @NonNull ImageView volume) {
  this.root = root;
  this.back = back;
  this.backTiny = backTiny;
  this.batteryLevel = batteryLevel;
  this.batteryTimeLayout = batteryTimeLayout;
  this.bottomProgress = bottomProgress;
  this.bottomSeekProgress = bottomSeekProgress;
  this.clarity = clarity;
  this.current = current;
  this.fullscreen = fullscreen;
  this.layoutBottom = layoutBottom;
  this.layoutTop = layoutTop;
  this.loading = loading;
  this.poster = poster;
  this.replayText = replayText;
  this.retryBtn = retryBtn;
  this.retryLayout = retryLayout;
  this.start = start;
  this.startLayout = startLayout;
  this.surfaceContainer = surfaceContainer;
  this.title = title;
  this.total = total;
  this.videoCurrentTime = videoCurrentTime;
  this.volume = volume;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static VideoStdWithVolumeBinding inflate(@NonNull LayoutInflater inflater) {
  // With a null parent, the root's layout_* attributes yield no LayoutParams until the view is
  // added somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static VideoStdWithVolumeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates unattached even when attachToParent is true, so the RelativeLayout root, not the
  // parent, reaches bind.
  View root = inflater.inflate(R.layout.layout_std_with_volume_button, parent, false);
  if (attachToParent) {
    // parent must be non-null on this path, or addView throws NullPointerException.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static VideoStdWithVolumeBinding bind(@NonNull View rootView) {
  // On a missing view, break out with its id for the error message.
  int id;
  // Lookups run from back to volume. If, say, poster and title are both absent, id holds
  // R.id.poster at the break, because title's assignment is never reached, and the message names
  // poster.
  missingId: {
    id = R.id.back;
    ImageView back = rootView.findViewById(id);
    if (back == null) {
      break missingId;
    }

    id = R.id.back_tiny;
    ImageView backTiny = rootView.findViewById(id);
    if (backTiny == null) {
      break missingId;
    }

    id = R.id.battery_level;
    ImageView batteryLevel = rootView.findViewById(id);
    if (batteryLevel == null) {
      break missingId;
    }

    id = R.id.battery_time_layout;
    LinearLayout batteryTimeLayout = rootView.findViewById(id);
    if (batteryTimeLayout == null) {
      break missingId;
    }

    // bottomProgress and loading are both ProgressBars, bound only by their ids, so swapping those
    // two ids in the layout binds each field to the other bar without any error.
    // bottom_seek_progress must be a SeekBar, or its assignment throws ClassCastException.
    id = R.id.bottom_progress;
    ProgressBar bottomProgress = rootView.findViewById(id);
    if (bottomProgress == null) {
      break missingId;
    }

    id = R.id.bottom_seek_progress;
    SeekBar bottomSeekProgress = rootView.findViewById(id);
    if (bottomSeekProgress == null) {
      break missingId;
    }

    id = R.id.clarity;
    TextView clarity = rootView.findViewById(id);
    if (clarity == null) {
      break missingId;
    }

    id = R.id.current;
    TextView current = rootView.findViewById(id);
    if (current == null) {
      break missingId;
    }

    id = R.id.fullscreen;
    ImageView fullscreen = rootView.findViewById(id);
    if (fullscreen == null) {
      break missingId;
    }

    id = R.id.layout_bottom;
    LinearLayout layoutBottom = rootView.findViewById(id);
    if (layoutBottom == null) {
      break missingId;
    }

    // layoutTop is a RelativeLayout like the root but comes from findViewById, which also checks
    // the root view's own id. bind succeeds only if the view with id layout_top is a
    // RelativeLayout.
    id = R.id.layout_top;
    RelativeLayout layoutTop = rootView.findViewById(id);
    if (layoutTop == null) {
      break missingId;
    }

    id = R.id.loading;
    ProgressBar loading = rootView.findViewById(id);
    if (loading == null) {
      break missingId;
    }

    id = R.id.poster;
    ImageView poster = rootView.findViewById(id);
    if (poster == null) {
      break missingId;
    }

    id = R.id.replay_text;
    TextView replayText = rootView.findViewById(id);
    if (replayText == null) {
      break missingId;
    }

    id = R.id.retry_btn;
    TextView retryBtn = rootView.findViewById(id);
    if (retryBtn == null) {
      break missingId;
    }

    id = R.id.retry_layout;
    LinearLayout retryLayout = rootView.findViewById(id);
    if (retryLayout == null) {
      break missingId;
    }

    id = R.id.start;
    ImageView start = rootView.findViewById(id);
    if (start == null) {
      break missingId;
    }

    id = R.id.start_layout;
    LinearLayout startLayout = rootView.findViewById(id);
    if (startLayout == null) {
      break missingId;
    }

    // surfaceContainer must be a FrameLayout or a subclass of it; any other class throws
    // ClassCastException here instead of the missing-view error.
    id = R.id.surface_container;
    FrameLayout surfaceContainer = rootView.findViewById(id);
    if (surfaceContainer == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title == null) {
      break missingId;
    }

    id = R.id.total;
    TextView total = rootView.findViewById(id);
    if (total == null) {
      break missingId;
    }

    id = R.id.video_current_time;
    TextView videoCurrentTime = rootView.findViewById(id);
    if (videoCurrentTime == null) {
      break missingId;
    }

    id = R.id.volume;
    ImageView volume = rootView.findViewById(id);
    if (volume == null) {
      break missingId;
    }

    // The arguments follow the lookup order and the constructor's parameter list. The cast of
    // rootView throws ClassCastException when the root is not a RelativeLayout.
    return new VideoStdWithVolumeBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
        batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current, fullscreen,
        layoutBottom, layoutTop, loading, poster, replayText, retryBtn, retryLayout, start,
        startLayout, surfaceContainer, title, total, videoCurrentTime, volume);
  }
  // Reached only through a break; getResourceName turns the int id into a name such as
  // package:id/volume for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
