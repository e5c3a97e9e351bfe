/*
 * Binds the three text views of the dialog_log_out layout under a RelativeLayout root. Callers can
 * inflate through inflate or inflateWithParent, or bind an existing view. Every path ends in bind,
 * which returns a binding only when all three ids are found.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class LogoutDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView closeIcon;

    @NonNull
    public final TextView outButton;

    @NonNull
    public final TextView messageText;

    private LogoutDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView closeIcon,
            @NonNull TextView outButton,
            @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.outButton = outButton;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LogoutDialogBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflating with attachToRoot false keeps the returned view as the dialog root itself,
        // which bind needs in order to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.dialog_log_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoutDialogBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in the order ivClose, outBtn, tv1, so when several are missing only the
        // first of these is named in the error.
        missingId:
        {
            id = R.id.ivClose;
            TextView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.outBtn;
            TextView outButton = rootView.findViewById(id);
            if (outButton == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout throws a ClassCastException here.
            return new LogoutDialogBinding((RelativeLayout) rootView, closeIcon, outButton,
                    messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
