// Stand-in for the mapper the data-binding build generates into package androidx.databinding (no
// such build runs here): it hands every layout to the app's generated com.tellerel.core mapper.
package androidx.databinding;

import android.view.View;

/** The mapper DataBindingUtil asks; it delegates to the app module's mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private final DataBinderMapper mAppMapper = new com.tellerel.core.DataBinderMapperImpl();

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return mAppMapper.getDataBinder(bindingComponent, view, layoutId);
  }
}
