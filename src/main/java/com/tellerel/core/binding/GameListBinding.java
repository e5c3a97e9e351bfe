/*
 * Wraps the activity_game_list_ke layout, whose LinearLayout root holds one required RecyclerView,
 * gameRv. inflate builds the tree and hands it to bind, which checks for gameRv and throws
 * NullPointerException naming its id if it is absent.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * View Binding
 */
public final class GameListBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

/**
 * R.id.gameRv
 */
@NonNull
public final RecyclerView gameRv;

private GameListBinding(@NonNull LinearLayout root, @NonNull RecyclerView gameRv) {
  this.root = root;
  this.gameRv = gameRv;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static GameListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static GameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
  // Passing the parent with attachToRoot false gives the root LayoutParams from the parent while
  // still returning the root itself. A true flag with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_game_list_ke, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static GameListBinding bind(@NonNull View rootView) {
  // On a missing view, break out with its id for the error message.
  int id;
  missingId: {
    id = R.id.gameRv;
    RecyclerView gameRv = rootView.findViewById(id);
    if (gameRv == null) {
      break missingId;
    }

    // The cast requires the bound view to be a LinearLayout, or it throws ClassCastException.
    return new GameListBinding((LinearLayout) rootView, gameRv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
