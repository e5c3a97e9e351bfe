// Stand-in for BannerViewPager 3.2 (com.zhpan:bannerview, not served here): BaseViewHolder, not
// the real library.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Holds one banner page's view and binds a list item into it. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  public BaseViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  /** Shows data, the item at position of a list of pageSize items. */
  public abstract void bindData(T data, int position, int pageSize);

  @SuppressWarnings("unchecked")
  protected <V extends View> V findView(@IdRes int id) {
    return (V) itemView.findViewById(id);
  }
}
