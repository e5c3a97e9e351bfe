/*
 * Data-binding class for the item_notice layout. It holds the noticeText view and a bindable
 * NotifyBeanItem. Its static bind and inflate methods pass the layout id and a binding component
 * to ViewDataBinding, and cast the result to this type. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;
import com.tellerel.core.http.bean.NotifyBeanItem;

public abstract class NoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeText;

  /**
   * Backing field for the notifyItem variable; it stays null until something assigns it.
   */
  @Bindable
  protected NotifyBeanItem mNotifyItem;

  protected NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeText = noticeText;
  }

  /**
   * Left to subclasses; getNotifyItem below only reads mNotifyItem.
   */
  public abstract void setNotifyItem(@Nullable NotifyBeanItem notifyItem);

  @Nullable
  public NotifyBeanItem getNotifyItem() {
    return mNotifyItem;
  }

  public static NoticeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_notice; the layout id is passed
    // so the base class can pick the binding that matches it.
    return (NoticeItemBinding)bind(component, view, R.layout.item_notice);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Forwards parent and attachToParent unchanged to inflateInternal together with the
    // item_notice layout id.
    return (NoticeItemBinding)inflateInternal(inflater, R.layout.item_notice, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return (NoticeItemBinding)inflateInternal(inflater, R.layout.item_notice, null, false, component);
  }
}
