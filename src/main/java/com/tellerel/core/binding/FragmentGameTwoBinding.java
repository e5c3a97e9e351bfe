/*
 * Turns the fragment_game_two layout into an object holding typed references to its list, its
 * title text and its title container. Both inflate variants build the view tree and hand it to
 * bind, which finds each child by id under the root and passes them, with the root, to the private
 * constructor. The root view must be a RelativeLayout because bind casts it, and any absent child
 * stops binding with an exception.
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

public final class FragmentGameTwoBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleView2;

  private FragmentGameTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gameList, @NonNull TextView title,
      @NonNull RelativeLayout titleView2) {
    this.rootView = rootView;
    this.gameList = gameList;
    this.title = title;
    this.titleView2 = titleView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added here afterward, so parent only supplies layout
    // parameters during inflation; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTwoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break leaves id on the view that failed; for
    // example, a layout without title breaks after gameList was found, and the message names
    // title.
    missingId: {
      id = R.id.gameList;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleView2;
      RelativeLayout titleView2 = rootView.findViewById(id);
      if (titleView2 == null) {
        break missingId;
      }

      return new FragmentGameTwoBinding((RelativeLayout) rootView, gameList, title, titleView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
