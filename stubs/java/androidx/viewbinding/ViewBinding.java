// Stand-in for androidx.viewbinding:viewbinding (not served here): the ViewBinding interface only,
// not the real library.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views; getRoot is the layout's outermost view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
