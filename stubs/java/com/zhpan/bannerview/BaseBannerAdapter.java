// Stand-in for BannerViewPager 3.2 (com.zhpan:bannerview, not served here): BaseBannerAdapter, not
// the real library. One page per list item.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Creates the banner's pages from getLayoutId and binds the list's items into them. */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>>
    extends RecyclerView.Adapter<VH> {
  private final List<T> items = new ArrayList<>();
  private BannerViewPager.OnPageClickListener clickListener;

  @NonNull
  @Override
  public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View page = LayoutInflater.from(parent.getContext())
        .inflate(getLayoutId(viewType), parent, false);
    return createViewHolder(parent, page, viewType);
  }

  @Override
  public final void onBindViewHolder(@NonNull VH holder, final int position) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onPageClick(position);
        }
      }
    });
    onBind(holder, items.get(position), position, items.size());
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  /** Shows these items, one page each, in place of the ones shown before. */
  void show(List<T> list) {
    items.clear();
    if (list != null) {
      items.addAll(list);
    }
    notifyDataSetChanged();
  }

  void setOnPageClickListener(BannerViewPager.OnPageClickListener listener) {
    clickListener = listener;
  }

  /** Binds data, the item at position of pageSize items, into holder's page. */
  protected abstract void onBind(VH holder, T data, int position, int pageSize);

  /** Wraps a page view inflated from getLayoutId(viewType) in the holder. */
  public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

  /** The layout of a page; it must fill the banner (match_parent both ways). */
  public abstract int getLayoutId(int viewType);
}
