// Stand-in for androidx.databinding:databinding-runtime (not served here): DataBinderMapper, not
// the real library. Only the single-root lookup the runtime uses.
package androidx.databinding;

import android.view.View;

/** Creates the binding class for a layout's root view, by the layout id. */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);
}
