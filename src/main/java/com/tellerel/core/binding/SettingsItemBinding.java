/*
 * Gives those rows one parent type, which ItemSettingsSwitchBinding extends here. Its constructor
 * only forwards the component, root and field count to ViewDataBinding.
 */
package com.tellerel.core.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding of a settings row that activity_standard_settings includes as firstItem and
 * thirdItem to sixthItem.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
