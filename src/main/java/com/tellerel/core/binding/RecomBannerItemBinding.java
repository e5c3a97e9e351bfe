/*
 * Holds the item_recom_banner layout: a ConstraintLayout root with a RecyclerView, an ImageView
 * and two TextViews. Both inflate overloads route to bind, which finds the four children by ID in
 * a fixed order. It throws a NullPointerException with the resource name of the first child that
 * is absent. Otherwise it returns a holder exposing the children as public final fields.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class RecomBannerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bq;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvGameType;

    private RecomBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bq,
                                   @NonNull ImageView image, @NonNull TextView tvGameName,
                                   @NonNull TextView tvGameType) {
        this.rootView = rootView;
        this.bq = bq;
        this.image = image;
        this.tvGameName = tvGameName;
        this.tvGameType = tvGameType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecomBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecomBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflation, and attachToParent true needs a non-null
        // parent. The parent passed here only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.item_recom_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecomBannerItemBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            // bq is looked up first, so if it and later children are absent, the message names bq.
            id = R.id.bq;
            RecyclerView bq = rootView.findViewById(id);
            if (bq == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvGameType;
            TextView tvGameType = rootView.findViewById(id);
            if (tvGameType == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new RecomBannerItemBinding((ConstraintLayout) rootView, bq, image, tvGameName,
                    tvGameType);
        }
        // Reached only after a break. getResourceName turns the integer ID into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
