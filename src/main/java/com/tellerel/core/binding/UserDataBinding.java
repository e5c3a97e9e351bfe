/*
 * Holds the activity_userdata layout: a RelativeLayout root with fourteen children found by ID.
 * They are eight RelativeLayouts, two LinearLayouts, a RoundedImageView, a TitleView and two
 * TextViews. Both inflate overloads lead to bind, which looks up the fourteen IDs in a fixed
 * order. bind stops at the first one absent and throws a NullPointerException with its resource
 * name. When all are found, it returns a holder whose public final fields give callers direct
 * access to each view.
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
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is bound from R.id.APPbeian, and its name differs in case from that ID. A search
     * for the field name alone will not find the layout ID.
     */
    @NonNull
    public final RelativeLayout appBeian;

    @NonNull
    public final RelativeLayout aboutMe;

    @NonNull
    public final LinearLayout bottom;

    /**
     * RoundedImageView comes from the roundedimageview library, so the view with ID ivIcon in the
     * layout must be of that type.
     */
    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final RelativeLayout logOut;

    @NonNull
    public final LinearLayout middle;

    @NonNull
    public final RelativeLayout privacyPolicy;

    @NonNull
    public final RelativeLayout selfBind;

    @NonNull
    public final RelativeLayout standardBtn;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final RelativeLayout topRel;

    @NonNull
    public final RelativeLayout userAgreement;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView userName;

    private UserDataBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBeian,
                            @NonNull RelativeLayout aboutMe, @NonNull LinearLayout bottom,
                            @NonNull RoundedImageView ivIcon, @NonNull RelativeLayout logOut,
                            @NonNull LinearLayout middle, @NonNull RelativeLayout privacyPolicy,
                            @NonNull RelativeLayout selfBind, @NonNull RelativeLayout standardBtn,
                            @NonNull TitleView titleView, @NonNull RelativeLayout topRel,
                            @NonNull RelativeLayout userAgreement, @NonNull TextView userId,
                            @NonNull TextView userName) {
        this.rootView = rootView;
        this.appBeian = appBeian;
        this.aboutMe = aboutMe;
        this.bottom = bottom;
        this.ivIcon = ivIcon;
        this.logOut = logOut;
        this.middle = middle;
        this.privacyPolicy = privacyPolicy;
        this.selfBind = selfBind;
        this.standardBtn = standardBtn;
        this.titleView = titleView;
        this.topRel = topRel;
        this.userAgreement = userAgreement;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent lets the inflater build layout parameters for the root. Attaching happens
        // below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_userdata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserDataBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            // The fourteen lookups run in the order APPbeian, aboutMe, bottom, ivIcon, logOut,
            // middle, privacyPolicy, selfBind, standardBtn, titleView, topRel, userAgreement,
            // userId, userName. If, for example, both logOut and userName are absent, the break at
            // logOut leaves id there and the message names only logOut.
            id = R.id.APPbeian;
            RelativeLayout appBeian = rootView.findViewById(id);
            if (appBeian == null) {
                break missingId;
            }

            id = R.id.aboutMe;
            RelativeLayout aboutMe = rootView.findViewById(id);
            if (aboutMe == null) {
                break missingId;
            }

            id = R.id.bottom;
            // Each local is typed to the class the holder needs, and the generic result of
            // findViewById is cast at assignment. A view of another type under the ID therefore
            // fails with ClassCastException rather than yielding null.
            LinearLayout bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundedImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.logOut;
            RelativeLayout logOut = rootView.findViewById(id);
            if (logOut == null) {
                break missingId;
            }

            id = R.id.middle;
            LinearLayout middle = rootView.findViewById(id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.privacyPolicy;
            RelativeLayout privacyPolicy = rootView.findViewById(id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.selfBind;
            RelativeLayout selfBind = rootView.findViewById(id);
            if (selfBind == null) {
                break missingId;
            }

            id = R.id.standardBtn;
            RelativeLayout standardBtn = rootView.findViewById(id);
            if (standardBtn == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topRel;
            RelativeLayout topRel = rootView.findViewById(id);
            if (topRel == null) {
                break missingId;
            }

            id = R.id.userAgreement;
            RelativeLayout userAgreement = rootView.findViewById(id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.userId;
            TextView userId = rootView.findViewById(id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a RelativeLayout.
            return new UserDataBinding((RelativeLayout) rootView, appBeian, aboutMe, bottom, ivIcon,
                    logOut, middle, privacyPolicy, selfBind, standardBtn, titleView, topRel,
                    userAgreement, userId, userName);
        }
        // Reached only after a break. getResourceName turns the integer ID into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
