/*
 * Only passes the binding component, root view and count of observed fields up through
 * SettingsItemBinding to ViewDataBinding, adding no views or variables.
 */
package com.tellerel.core.binding;

import android.view.View;

/**
 * Data binding of item_settings_switch. BaseSwitchTextBinding adds its views and variables, and
 * SwitchTextBinding is the class the mapper creates for the layout.
 */
public abstract class ItemSettingsSwitchBinding extends SettingsItemBinding {
  protected ItemSettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
