/*
 * Holds the views of the fragment_account_ke layout: a RelativeLayout root with a RecyclerView, an
 * ImageView and a TitleView. Both inflate overloads end in bind. bind looks up each child by ID in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * carries that view's resource name. When all three are found, it returns a holder whose public
 * final fields give direct access to those children.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;

public final class AccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView accRv;

    @NonNull
    public final ImageView customerService;

    @NonNull
    public final TitleView titleView;

    private AccountBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView accRv,
                           @NonNull ImageView customerService, @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.accRv = accRv;
        this.customerService = customerService;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching happens in the check below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_ke, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            // accRv is checked first, so if it and later children are all absent, the message
            // names only accRv.
            id = R.id.accRv;
            RecyclerView accRv = rootView.findViewById(id);
            if (accRv == null) {
                break missingId;
            }

            id = R.id.customerService;
            ImageView customerService = rootView.findViewById(id);
            if (customerService == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is some other view type than
            // RelativeLayout.
            return new AccountBinding((RelativeLayout) rootView, accRv, customerService,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
