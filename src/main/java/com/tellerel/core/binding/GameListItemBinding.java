/*
 * Gives typed access to the six required views of the item_game_list_ke_2 layout, whose root must
 * be a CardView. Both inflate variants end in bind. bind looks up each id in order and either
 * builds the binding or throws naming the first missing id, so every field of a returned instance
 * is non-null.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class GameListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameOldPrice;

    @NonNull
    public final TextView gamePrice;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView serviceTag;

    @NonNull
    public final TextView title;

    private GameListItemBinding(
            @NonNull CardView rootView,
            @NonNull TextView gameName,
            @NonNull TextView gameOldPrice,
            @NonNull TextView gamePrice,
            @NonNull ImageView image,
            @NonNull TextView serviceTag,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.gameName = gameName;
        this.gameOldPrice = gameOldPrice;
        this.gamePrice = gamePrice;
        this.image = image;
        this.serviceTag = serviceTag;
        this.title = title;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static GameListItemBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The parent is passed only to supply layout params. Attachment is done by addView, so
        // that bind receives the inflated CardView rather than the parent.
        View root = inflater.inflate(R.layout.item_game_list_ke_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameListItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break from this block lands on the throw with id still holding the lookup that failed;
        // for example, it holds R.id.img when the image view is absent.
        missingId:
        {
            id = R.id.gameName;
            TextView gameName = rootView.findViewById(id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.gameOldPrice;
            TextView gameOldPrice = rootView.findViewById(id);
            if (gameOldPrice == null) {
                break missingId;
            }

            id = R.id.gamePrice;
            TextView gamePrice = rootView.findViewById(id);
            if (gamePrice == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.service_tag;
            TextView serviceTag = rootView.findViewById(id);
            if (serviceTag == null) {
                break missingId;
            }

            id = R.id.title_1;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView; otherwise a ClassCastException
            // follows even though every child was found.
            return new GameListItemBinding((CardView) rootView, gameName, gameOldPrice, gamePrice,
                    image, serviceTag, title);
        }
        // Reports the failing id by resource name, such as one ending in id/gamePrice, so the
        // layout entry can be found without decoding a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
