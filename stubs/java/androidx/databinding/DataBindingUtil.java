// Stand-in for androidx.databinding:databinding-runtime (not served here): DataBindingUtil, not the
// real library. Inflates a layout and creates its binding through the generated mapper.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Entry points for inflating and binding data-binding layouts. */
public class DataBindingUtil {
  private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

  private DataBindingUtil() {
  }

  /**
   * The app-wide default component. This app never sets one, so it is null, as in the real
   * runtime before setDefaultComponent is called.
   */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    final boolean useChildren = parent != null && attachToParent;
    final int startChildren = useChildren ? parent.getChildCount() : 0;
    final View view = inflater.inflate(layoutId, parent, attachToParent);
    // When a merge layout adds several children, only the first is bound here, whereas the library
    // binds all the added roots together.
    if (useChildren) {
      // Attached: inflate returned the parent, and the layout's root is the child it added.
      return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
    }
    return bind(bindingComponent, view, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
      int layoutId) {
    return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
  }
}
