/*
 * Gives typed access to the eleven required views of the item_video_game_child layout, including a
 * RecyclerView and a JzvdStdVolume, under a RelativeLayout root. inflate forwards to
 * inflateWithParent with no parent. inflateWithParent inflates without attaching through the
 * inflater, attaches by hand if asked, and passes the root to bind. bind resolves the ids in a
 * fixed order and throws naming the first one that is missing, so a binding it returns never has a
 * null field.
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

public final class VideoGameChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bqLayout;

    @NonNull
    public final RecyclerView bqRecycler;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView gameAbstract;

    @NonNull
    public final LinearLayout gameDetailLayout;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameSize;

    @NonNull
    public final LinearLayout gameVideoLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final JzvdStdVolume videoPlayer;

    @NonNull
    public final TextView gameType;

    private VideoGameChildBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout bqLayout,
            @NonNull RecyclerView bqRecycler,
            @NonNull TextView desc,
            @NonNull TextView gameAbstract,
            @NonNull LinearLayout gameDetailLayout,
            @NonNull TextView gameName,
            @NonNull TextView gameSize,
            @NonNull LinearLayout gameVideoLayout,
            @NonNull ImageView iconImage,
            @NonNull JzvdStdVolume videoPlayer,
            @NonNull TextView gameType
    ) {
        this.rootView = rootView;
        this.bqLayout = bqLayout;
        this.bqRecycler = bqRecycler;
        this.desc = desc;
        this.gameAbstract = gameAbstract;
        this.gameDetailLayout = gameDetailLayout;
        this.gameName = gameName;
        this.gameSize = gameSize;
        this.gameVideoLayout = gameVideoLayout;
        this.iconImage = iconImage;
        this.videoPlayer = videoPlayer;
        this.gameType = gameType;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoGameChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static VideoGameChildBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // parent supplies layout params only. Returning the inflated root instead of the parent is
        // what lets bind cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.item_video_game_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoGameChildBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // If, say, the icon_img view is absent, the lookups from bq through gameVideo succeed. The
        // break then happens with id set to R.id.icon_img, so the message names icon_img, and the
        // later ids are never checked.
        missingId:
        {
            id = R.id.bq;
            LinearLayout bqLayout = rootView.findViewById(id);
            if (bqLayout == null) {
                break missingId;
            }

            id = R.id.bqRv;
            RecyclerView bqRecycler = rootView.findViewById(id);
            if (bqRecycler == null) {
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
            LinearLayout gameDetailLayout = rootView.findViewById(id);
            if (gameDetailLayout == null) {
                break missingId;
            }

            id = R.id.game_name;
            TextView gameName = rootView.findViewById(id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.gameSizez;
            TextView gameSize = rootView.findViewById(id);
            if (gameSize == null) {
                break missingId;
            }

            id = R.id.gameVideo;
            LinearLayout gameVideoLayout = rootView.findViewById(id);
            if (gameVideoLayout == null) {
                break missingId;
            }

            id = R.id.icon_img;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.jzvideo;
            // A view with this id that is not a JzvdStdVolume causes a ClassCastException at this
            // assignment instead of the missing-view error.
            JzvdStdVolume videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.tvGameType;
            TextView gameType = rootView.findViewById(id);
            if (gameType == null) {
                break missingId;
            }

            // All eleven views were found by this point; the cast still requires the root itself
            // to be a RelativeLayout.
            return new VideoGameChildBinding((RelativeLayout) rootView, bqLayout, bqRecycler, desc,
                    gameAbstract, gameDetailLayout, gameName, gameSize, gameVideoLayout, iconImage,
                    videoPlayer, gameType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
