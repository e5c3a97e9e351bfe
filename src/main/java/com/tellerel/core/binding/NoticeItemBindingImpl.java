/*
 * Implements NoticeItemBinding. The constructor gets noticeText from the array that mapBindings
 * fills through sViewsWithIds. setNotifyItem stores the item, sets its dirty bit and asks for a
 * rebind. executeBindings then only clears the flags.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.http.bean.NotifyBeanItem;

/**
 * Data binding of item_notice: noticeText is found by its id, and the notifyItem variable is
 * stored for getNotifyItem; no expression of the layout reads it.
 */
public class NoticeItemBindingImpl extends NoticeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the noticeText id to index 1 of the array that mapBindings returns. The constructor
    // casts bindings[1] to TextView for the noticeText field.
    sViewsWithIds.put(R.id.noticeText, 1);
  }

  // Bit 1: notifyItem changed, bit 2: full rebind.
  private long mDirtyFlags = -1L;

  public NoticeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array is sized 2 so that index 1 exists for noticeText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NoticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 2, the full-rebind bit; setNotifyItem later ORs in bit 1.
      mDirtyFlags = 2L;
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
    // BR.notifyItem is the only id accepted. A value that is neither null nor a NotifyBeanItem
    // makes the cast throw ClassCastException.
    if (BR.notifyItem == variableId) {
      setNotifyItem((NotifyBeanItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setNotifyItem(@Nullable NotifyBeanItem notifyItem) {
    this.mNotifyItem = notifyItem;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Observers of the variable are told of the change before the rebind is requested.
    notifyPropertyChanged(BR.notifyItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Both bits are cleared without any view being written.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
