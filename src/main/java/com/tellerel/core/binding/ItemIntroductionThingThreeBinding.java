/*
 * Binds a card from the item_introduction_thing_three layout to an image and three text views that
 * hold a title, a creation time and a summary. inflate builds the card and passes it to bind,
 * which checks each child by id, in order, before constructing the holder. The root is cast to
 * CardView, so the layout's top element has to be one.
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

public final class ItemIntroductionThingThreeBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView newsSummary;

  private ItemIntroductionThingThreeBinding(@NonNull CardView rootView,
      @NonNull ImageView gameImg, @NonNull TextView gameTitle, @NonNull TextView createTime,
      @NonNull TextView newsSummary) {
    this.rootView = rootView;
    this.gameImg = gameImg;
    this.gameTitle = gameTitle;
    this.createTime = createTime;
    this.newsSummary = newsSummary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroductionThingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroductionThingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the card is added to parent only after inflation, and parent must
    // then not be null.
    View root = inflater.inflate(R.layout.item_introduction_thing_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroductionThingThreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gameImg;
      ImageView gameImg = rootView.findViewById(id);
      if (gameImg == null) {
        break missingId;
      }

      id = R.id.gameTitle;
      TextView gameTitle = rootView.findViewById(id);
      if (gameTitle == null) {
        break missingId;
      }

      // The two remaining text fields take their ids from tv_create_time and tv_news_summary
      // rather than from their field names.
      id = R.id.tv_create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_news_summary;
      TextView newsSummary = rootView.findViewById(id);
      if (newsSummary == null) {
        break missingId;
      }

      return new ItemIntroductionThingThreeBinding((CardView) rootView, gameImg, gameTitle,
          createTime, newsSummary);
    }
    // Only the first missing id is reported; for example, if gameTitle and tv_news_summary were
    // both absent, the message names gameTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
