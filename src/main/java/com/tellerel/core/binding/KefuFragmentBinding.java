/*
 * Binds the fragment_kefu layout, a RelativeLayout root holding two images, three text views and a
 * TitleView, into final public fields. inflate and inflateWithParent both inflate without
 * attaching through the inflater and then call bind. bind checks the six ids in a fixed order. If
 * one is missing, it throws with that id's name instead of returning a partly filled binding.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;

public final class KefuFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView alipayImage;

    @NonNull
    public final TextView payTitle;

    @NonNull
    public final ImageView qqKefuImage;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final TextView tvThree;

    private KefuFragmentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView alipayImage,
            @NonNull TextView payTitle,
            @NonNull ImageView qqKefuImage,
            @NonNull TitleView titleView,
            @NonNull TextView tvTwo,
            @NonNull TextView tvThree
    ) {
        this.rootView = rootView;
        this.alipayImage = alipayImage;
        this.payTitle = payTitle;
        this.qqKefuImage = qqKefuImage;
        this.titleView = titleView;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KefuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root has no container to supply layout params, and
        // nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static KefuFragmentBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_kefu, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is used here directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KefuFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // The label lets each failed lookup exit with a single break and share the one error path
        // after the block.
        missingId:
        {
            id = R.id.alipay_img;
            ImageView alipayImage = rootView.findViewById(id);
            if (alipayImage == null) {
                break missingId;
            }

            id = R.id.payTitle;
            TextView payTitle = rootView.findViewById(id);
            if (payTitle == null) {
                break missingId;
            }

            id = R.id.qqkefu;
            ImageView qqKefuImage = rootView.findViewById(id);
            if (qqKefuImage == null) {
                break missingId;
            }

            id = R.id.titleView;
            // GameDetailBinding looks up the same titleView id, but each lookup is scoped to the
            // rootView passed in, so this finds only the TitleView inside this layout.
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tvTwo = rootView.findViewById(id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tvThree = rootView.findViewById(id);
            if (tvThree == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new KefuFragmentBinding((RelativeLayout) rootView, alipayImage, payTitle,
                    qqKefuImage, titleView, tvTwo, tvThree);
        }
        // For instance, if tv3 is missing, id still holds R.id.tv3 and the message names that
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
