/*
 * Binds item_settings_text with nothing to update. The dirty flag only tracks whether the first
 * binding pass has run, and executeBindings just clears it.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of item_settings_text: only its root is bound, and it has no variables and no
 * expressions.
 */
public class ItemSettingsTextBinding extends SettingsSecondItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // Bit 1: full rebind.
  private long mDirtyFlags = -1L;

  public ItemSettingsTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the layout for one binding slot with no included layouts and no ids, and
    // the array it returns is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemSettingsTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    // invalidateAll sets the full-rebind bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags makes hasPendingBindings return false after the first pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
