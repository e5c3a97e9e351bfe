/*
 * Holds a layout whose root view is itself a RadiuImageView, so there are no children to look up.
 * inflate builds the view and passes it to bind, which checks it for null and casts it. rootView
 * and bannerImage then refer to the same object.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.utils.RadiuImageView;

public final class GameDetailBannerItemBinding implements ViewBinding {
    @NonNull
    private final RadiuImageView rootView;

    @NonNull
    public final RadiuImageView bannerImage;

    private GameDetailBannerItemBinding(@NonNull RadiuImageView rootView,
                                        @NonNull RadiuImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public RadiuImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameDetailBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root. Attachment is
        // left to the check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.game_detail_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailBannerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view, so the image field is the root cast to RadiuImageView. A root
        // of any other type throws ClassCastException here.
        RadiuImageView bannerImage = (RadiuImageView) rootView;

        return new GameDetailBannerItemBinding((RadiuImageView) rootView, bannerImage);
    }
}
