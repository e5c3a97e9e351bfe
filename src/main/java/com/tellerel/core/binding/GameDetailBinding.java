/*
 * Holds typed references to the views of the activity_game_detail_ke1 layout, so callers reach
 * them through fields instead of repeated id lookups. inflate passes no parent to
 * inflateWithParent. inflateWithParent inflates the layout, attaches it if asked, and then calls
 * bind. bind is the only place an instance is built. It checks each required id in a fixed order
 * and either returns a fully populated binding or throws naming the first id it could not find, so
 * a returned object never holds a null view. All fields are final and are set once by the private
 * constructor.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;
import com.tellerel.core.utils.JzvdVolume.JzvdStdVolume;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * concrete layout type.
 */
public final class GameDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView accountTv;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView fuliTv;

    @NonNull
    public final LinearLayout gameDetaLayout;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView gamePathTv;

    @NonNull
    public final RecyclerView gamePhotoRecycler;

    @NonNull
    public final TextView gameTitle;

    @NonNull
    public final TextView getAccount;

    @NonNull
    public final TextView introduceTv;

    @NonNull
    public final JzvdStdVolume videoPlayer;

    @NonNull
    public final TextView pathTv;

    @NonNull
    public final TextView photoTv;

    @NonNull
    public final TextView processTv;

    @NonNull
    public final TextView serviceTv;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final LinearLayout tvComment;

    @NonNull
    public final LinearLayout welfareIntroduction;

    /**
     * Private so that instances only come from bind, which has already checked every argument for
     * null.
     */
    private GameDetailBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView accountTv,
            @NonNull TextView desc,
            @NonNull TextView fuliTv,
            @NonNull LinearLayout gameDetaLayout,
            @NonNull TextView gameNameTv,
            @NonNull TextView gamePathTv,
            @NonNull RecyclerView gamePhotoRecycler,
            @NonNull TextView gameTitle,
            @NonNull TextView getAccount,
            @NonNull TextView introduceTv,
            @NonNull JzvdStdVolume videoPlayer,
            @NonNull TextView pathTv,
            @NonNull TextView photoTv,
            @NonNull TextView processTv,
            @NonNull TextView serviceTv,
            @NonNull TitleView titleView,
            @NonNull LinearLayout tvComment,
            @NonNull LinearLayout welfareIntroduction
    ) {
        this.rootView = rootView;
        this.accountTv = accountTv;
        this.desc = desc;
        this.fuliTv = fuliTv;
        this.gameDetaLayout = gameDetaLayout;
        this.gameNameTv = gameNameTv;
        this.gamePathTv = gamePathTv;
        this.gamePhotoRecycler = gamePhotoRecycler;
        this.gameTitle = gameTitle;
        this.getAccount = getAccount;
        this.introduceTv = introduceTv;
        this.videoPlayer = videoPlayer;
        this.pathTv = pathTv;
        this.photoTv = photoTv;
        this.processTv = processTv;
        this.serviceTv = serviceTv;
        this.titleView = titleView;
        this.tvComment = tvComment;
        this.welfareIntroduction = welfareIntroduction;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root,
        // and nothing is attached; use inflateWithParent when the root's XML layout params matter.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static GameDetailBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here. The parent is still passed so the inflater can build
        // layout params of the parent's type for the root, and attaching happens separately below.
        // With attachToRoot true the inflater would return the parent instead, and bind would then
        // receive the wrong view and fail its RelativeLayout cast.
        View root = inflater.inflate(R.layout.activity_game_detail_ke1, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw; the
        // return is reached only when every lookup succeeds.
        missingId:
        {
            id = R.id.accountTv;
            // findViewById checks rootView itself and then its descendants and returns the first
            // match, so if a duplicate id exists in the tree, whichever view is found first is
            // bound.
            TextView accountTv = rootView.findViewById(id);
            if (accountTv == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.fuliTv;
            TextView fuliTv = rootView.findViewById(id);
            if (fuliTv == null) {
                break missingId;
            }

            id = R.id.gameDeta;
            LinearLayout gameDetaLayout = rootView.findViewById(id);
            if (gameDetaLayout == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = rootView.findViewById(id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.gamePathTv;
            TextView gamePathTv = rootView.findViewById(id);
            if (gamePathTv == null) {
                break missingId;
            }

            id = R.id.gamePhotoRv;
            RecyclerView gamePhotoRecycler = rootView.findViewById(id);
            if (gamePhotoRecycler == null) {
                break missingId;
            }

            id = R.id.gameTitle;
            TextView gameTitle = rootView.findViewById(id);
            if (gameTitle == null) {
                break missingId;
            }

            id = R.id.getAccount;
            TextView getAccount = rootView.findViewById(id);
            if (getAccount == null) {
                break missingId;
            }

            id = R.id.introduceTv;
            TextView introduceTv = rootView.findViewById(id);
            if (introduceTv == null) {
                break missingId;
            }

            id = R.id.jzvideo;
            // The variable is typed as JzvdStdVolume, so a view with this id of another type fails
            // with a ClassCastException at this assignment rather than reaching the null check.
            JzvdStdVolume videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.pathTv;
            TextView pathTv = rootView.findViewById(id);
            if (pathTv == null) {
                break missingId;
            }

            id = R.id.photoTv;
            TextView photoTv = rootView.findViewById(id);
            if (photoTv == null) {
                break missingId;
            }

            id = R.id.processTv;
            TextView processTv = rootView.findViewById(id);
            if (processTv == null) {
                break missingId;
            }

            id = R.id.serviceTv;
            TextView serviceTv = rootView.findViewById(id);
            if (serviceTv == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvComment;
            LinearLayout tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.welfareIntroduction;
            LinearLayout welfareIntroduction = rootView.findViewById(id);
            if (welfareIntroduction == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; a root of any other type
            // passes every lookup above and then fails here with a ClassCastException.
            return new GameDetailBinding((RelativeLayout) rootView, accountTv, desc, fuliTv,
                    gameDetaLayout, gameNameTv, gamePathTv, gamePhotoRecycler, gameTitle, getAccount,
                    introduceTv, videoPlayer, pathTv, photoTv, processTv, serviceTv, titleView,
                    tvComment, welfareIntroduction);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry;
        // for example, a missing gameDeta view is reported with the entry name gameDeta rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a missing view fail at binding time, instead of later when the field
        // is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
