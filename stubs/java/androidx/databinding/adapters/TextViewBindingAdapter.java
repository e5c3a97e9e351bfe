// Stand-in for androidx.databinding:databinding-adapters (not served here): the android:text
// adapter of TextViewBindingAdapter only, not the real library.
package androidx.databinding.adapters;

import android.widget.TextView;

/** The binding adapter that writes android:text. */
public class TextViewBindingAdapter {
  private TextViewBindingAdapter() {
  }

  /** Sets the text unless the view shows the same characters already (null counts as empty). */
  public static void setText(TextView view, CharSequence text) {
    CharSequence wanted = text == null ? "" : text;
    // Spans are ignored: a Spanned text with new spans but the same characters is skipped, where
    // the library would set it.
    if (!view.getText().toString().equals(wanted.toString())) {
      view.setText(text);
    }
  }
}
