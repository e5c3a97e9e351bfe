/*
 * Holds the activity_lease layout: a LinearLayout root with a Button, an ImageView, three
 * RadioButtons, a RadioGroup and a TextView. The inflate overloads create the tree and call bind,
 * which looks up all seven children by ID in a fixed order. It throws a NullPointerException
 * naming the first child that is absent. When all are present, it returns a holder whose public
 * final fields expose each view to callers.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class LeaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button goPay;

    @NonNull
    public final ImageView img;

    @NonNull
    public final RadioButton rb10h;

    @NonNull
    public final RadioButton rb1h;

    @NonNull
    public final RadioButton rb24h;

    @NonNull
    public final RadioGroup rgTime;

    @NonNull
    public final TextView tvAmount;

    private LeaseBinding(@NonNull LinearLayout rootView, @NonNull Button goPay,
                         @NonNull ImageView img, @NonNull RadioButton rb10h,
                         @NonNull RadioButton rb1h, @NonNull RadioButton rb24h,
                         @NonNull RadioGroup rgTime, @NonNull TextView tvAmount) {
        this.rootView = rootView;
        this.goPay = goPay;
        this.img = img;
        this.rb10h = rb10h;
        this.rb1h = rb1h;
        this.rb24h = rb24h;
        this.rgTime = rgTime;
        this.tvAmount = tvAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, leaving the root without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The parent gives the inflater layout parameters for the root, while attachment waits for
        // the check below. That check needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_lease, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaseBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            id = R.id.goPay;
            Button goPay = rootView.findViewById(id);
            if (goPay == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // The radio button IDs use underscores (rb_10h, rb_1h, rb_24h) while the fields drop
            // them, so renaming either side must keep this mapping.
            id = R.id.rb_10h;
            RadioButton rb10h = rootView.findViewById(id);
            if (rb10h == null) {
                break missingId;
            }

            id = R.id.rb_1h;
            RadioButton rb1h = rootView.findViewById(id);
            if (rb1h == null) {
                break missingId;
            }

            id = R.id.rb_24h;
            RadioButton rb24h = rootView.findViewById(id);
            if (rb24h == null) {
                break missingId;
            }

            // Lookup order is goPay, img, rb_10h, rb_1h, rb_24h, rg_time, tv_amount. If several
            // are absent, only the first in this order is named.
            id = R.id.rg_time;
            RadioGroup rgTime = rootView.findViewById(id);
            if (rgTime == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the layout is not a LinearLayout.
            return new LeaseBinding((LinearLayout) rootView, goPay, img, rb10h, rb1h, rb24h,
                    rgTime, tvAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
