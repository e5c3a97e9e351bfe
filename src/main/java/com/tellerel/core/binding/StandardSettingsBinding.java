/*
 * Declares the data-binding class for the activity_standard_settings layout. It exposes six nested
 * bindings: five of type SettingsItemBinding and one SettingsSecondItemBinding in the second slot.
 * Every factory ends in a ViewDataBinding call with this layout id, and the forms without a
 * component argument fill in DataBindingUtil's default component. The class is abstract, so the
 * object returned is always an instance of a subclass.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/**
 * Data Binding
 */
public abstract class StandardSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsItemBinding firstItem;

  @NonNull
  public final SettingsSecondItemBinding secondItem;

  @NonNull
  public final SettingsItemBinding thirdItem;

  @NonNull
  public final SettingsItemBinding fourthItem;

  @NonNull
  public final SettingsItemBinding fifthItem;

  @NonNull
  public final SettingsItemBinding sixthItem;

  /**
   * Protected so that subclasses can call it. They pass the binding component, the root and the
   * local field count up to ViewDataBinding, together with the six child bindings already
   * resolved.
   */
  protected StandardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsItemBinding firstItem, SettingsSecondItemBinding secondItem,
      SettingsItemBinding thirdItem, SettingsItemBinding fourthItem, SettingsItemBinding fifthItem,
      SettingsItemBinding sixthItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
  }

  @NonNull
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_standard_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unlike the four-argument form, this one never attaches: it passes a null root and false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_standard_settings, null, false, component);
  }

  public static StandardSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a StandardSettingsBinding for this layout
    // id.
    return (StandardSettingsBinding) ViewDataBinding.bind(component, view, R.layout.activity_standard_settings);
  }
}
