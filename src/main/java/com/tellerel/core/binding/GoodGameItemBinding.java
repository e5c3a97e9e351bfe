/*
 * Holds the item_good_game layout: a RelativeLayout root with a RecyclerView and a TextView. Both
 * inflate overloads end in bind, which finds the two children by ID in order. On the first one
 * that is absent it throws a NullPointerException naming it; otherwise it returns a holder with
 * public final references to both.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class GoodGameItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView goodRv;

    @NonNull
    public final TextView title;

    private GoodGameItemBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView goodRv,
                                @NonNull TextView title) {
        this.rootView = rootView;
        this.goodRv = goodRv;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout parameters here. When attachToParent is true, the root
        // is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_good_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodGameItemBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            // goodRv is checked before title, so if both are absent the exception names goodRv.
            id = R.id.goodRv;
            RecyclerView goodRv = rootView.findViewById(id);
            if (goodRv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a RelativeLayout.
            return new GoodGameItemBinding((RelativeLayout) rootView, goodRv, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
