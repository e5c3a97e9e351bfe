/*
 * Holds the activity_user_comment layout: a LinearLayout root with seven children found by ID.
 * These are two TextViews, an ImageView, an EditText, a RecyclerView, a ScaleRatingBar and a
 * ConstraintLayout. Both inflate overloads call bind, which checks each child in a fixed order and
 * throws a NullPointerException with the resource name of the first one absent. When all are
 * found, it returns a holder whose public final fields expose them.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.ratingbar.ScaleRatingBar;

public final class UserCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btCommits;

    @NonNull
    public final ImageView close;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final ScaleRatingBar scaleRatingBar;

    @NonNull
    public final ConstraintLayout titleView;

    @NonNull
    public final TextView tvTitle;

    private UserCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView btCommits,
                               @NonNull ImageView close, @NonNull EditText etContent,
                               @NonNull RecyclerView rvImages, @NonNull ScaleRatingBar scaleRatingBar,
                               @NonNull ConstraintLayout titleView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btCommits = btCommits;
        this.close = close;
        this.etContent = etContent;
        this.rvImages = rvImages;
        this.scaleRatingBar = scaleRatingBar;
        this.titleView = titleView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent shapes only the root's layout parameters. Attaching happens in the next
        // check, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCommentBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and its ID is reported.
        int id;
        missingId: {
            id = R.id.btCommits;
            // btCommits is typed as a TextView, so the layout must give that ID a TextView or
            // subclass. Otherwise the generic result of findViewById fails with ClassCastException
            // at this assignment rather than returning null.
            TextView btCommits = rootView.findViewById(id);
            if (btCommits == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.etContent;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = rootView.findViewById(id);
            if (rvImages == null) {
                break missingId;
            }

            // ScaleRatingBar comes from this app's ratingbar package and is found by ID in the
            // same way as the stock widgets.
            id = R.id.scaleRatingBar;
            ScaleRatingBar scaleRatingBar = rootView.findViewById(id);
            if (scaleRatingBar == null) {
                break missingId;
            }

            id = R.id.titleView;
            // This uses the same R.id.titleView constant that other bindings here assign to a
            // TitleView, but in this layout the view under that ID must be a ConstraintLayout.
            ConstraintLayout titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new UserCommentBinding((LinearLayout) rootView, btCommits, close, etContent,
                    rvImages, scaleRatingBar, titleView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
