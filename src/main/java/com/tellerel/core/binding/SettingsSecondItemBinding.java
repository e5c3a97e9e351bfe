/*
 * ItemSettingsTextBinding extends this type. Its constructor only forwards the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.tellerel.core.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the settings row that activity_standard_settings includes as secondItem.
 */
public abstract class SettingsSecondItemBinding extends ViewDataBinding {
  protected SettingsSecondItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
