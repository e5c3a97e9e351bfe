/*
 * Holds the activity_introduction_ke layout: a RelativeLayout root holding two TextViews, a
 * WebView, a RecyclerView and a TitleView. Each inflate overload hands the new tree to bind, which
 * looks up the five children by ID in a fixed order. Lookup stops at the first child that is
 * absent and throws a NullPointerException with its resource name. When all are found, it returns
 * a holder with a public final field for each.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;

public final class IntroductionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView gameTime;

    @NonNull
    public final TextView gameTitle;

    @NonNull
    public final WebView newsConsultationContent;

    @NonNull
    public final RecyclerView newsRv;

    @NonNull
    public final TitleView titleView;

    private IntroductionBinding(@NonNull RelativeLayout rootView, @NonNull TextView gameTime,
                                @NonNull TextView gameTitle, @NonNull WebView newsConsultationContent,
                                @NonNull RecyclerView newsRv, @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.gameTime = gameTime;
        this.gameTitle = gameTitle;
        this.newsConsultationContent = newsConsultationContent;
        this.newsRv = newsRv;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so no container layout parameters are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToParent is passed to the inflater as false and handled by the next check instead.
        // Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_introduction_ke, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroductionBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            // Suppose gameTime and gameTitle are found but the WebView is not. The break then
            // leaves id at newsConsultationContent, and the newsRv and titleView lookups never
            // run.
            id = R.id.gameTime;
            TextView gameTime = rootView.findViewById(id);
            if (gameTime == null) {
                break missingId;
            }

            id = R.id.gameTitle;
            TextView gameTitle = rootView.findViewById(id);
            if (gameTitle == null) {
                break missingId;
            }

            id = R.id.newsConsultationContent;
            WebView newsConsultationContent = rootView.findViewById(id);
            if (newsConsultationContent == null) {
                break missingId;
            }

            id = R.id.newsRv;
            RecyclerView newsRv = rootView.findViewById(id);
            if (newsRv == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new IntroductionBinding((RelativeLayout) rootView, gameTime, gameTitle,
                    newsConsultationContent, newsRv, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
