/*
 * Turns a layout id plus its inflated root view into the matching generated binding, for four
 * layouts. Each branch first matches layoutId and then checks the root's tag. A known layout with
 * a wrong or missing tag throws, while an unknown id returns null.
 */
package com.tellerel.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.binding.ItemSettingsTextBinding;
import com.tellerel.core.binding.NoticeItemBindingImpl;
import com.tellerel.core.binding.SettingsBinding;
import com.tellerel.core.binding.SwitchTextBinding;

/**
 * Creates the binding class of each data-binding layout from its root view (generated as the
 * data-binding build does). The root must carry the tag "layout/<layout name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once. A null tag fails every equals check, so a known layout inflated
    // without a binding tag throws.
    final Object tag = view.getTag();
    if (layoutId == R.layout.activity_standard_settings) {
      if ("layout/activity_standard_settings_0".equals(tag)) {
        // Binding class names do not follow the layout names here (activity_standard_settings
        // gives SettingsBinding), so renaming either side means editing this branch.
        return new SettingsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_standard_settings is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_settings_switch) {
      if ("layout/item_settings_switch_0".equals(tag)) {
        return new SwitchTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_settings_text) {
      if ("layout/item_settings_text_0".equals(tag)) {
        return new ItemSettingsTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_settings_text is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_notice) {
      if ("layout/item_notice_0".equals(tag)) {
        return new NoticeItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }
}
