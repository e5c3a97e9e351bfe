/*
 * Holds the views and bindable variables of item_settings_switch for a concrete binding to fill.
 * The views arrive through the constructor and stay final, while setTitle and setSubtitle are left
 * abstract for the subclass to implement.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

/**
 * Views and variables of item_settings_switch: the switch sw1, the subtitle view, and the title
 * and subtitle strings that SwitchTextBinding writes into the views.
 */
public abstract class BaseSwitchTextBinding extends ItemSettingsSwitchBinding {
  @NonNull
  public final Switch sw1;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  protected BaseSwitchTextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Switch sw1, TextView subtitleText) {
    // The component, root and count of observed fields go up to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.sw1 = sw1;
    this.subtitleText = subtitleText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);
}
