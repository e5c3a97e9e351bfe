// Stand-in for BannerViewPager 3.2 (com.zhpan:bannerview, not served here): BannerViewPager, not
// the real library. A ViewPager2 shows one page per list item and turns to the next page every
// interval while the lifecycle is resumed; it draws no indicator and no page style.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** A banner that pages through a list of items. */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
  private final ViewPager2 pages;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Runnable nextPage = this::showNextPage;
  /** Turns pages while resumed, stops when paused or ended. */
  private final LifecycleEventObserver resumedOnly = (source, event) -> {
    if (event == Lifecycle.Event.ON_RESUME) {
      scheduleNextPage();
    } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
      cancelNextPage();
    }
  };
  private Lifecycle lifecycle;
  private BaseBannerAdapter<T, VH> adapter;
  private OnPageClickListener clickListener;
  private int intervalMs = 3000;
  private boolean nextPageScheduled;

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    pages = new ViewPager2(context);
    addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** A click on a page calls onPageClick with the page's position in the list. */
  public interface OnPageClickListener {
    void onPageClick(int position);
  }

  /** Pages turn by themselves only while this lifecycle is resumed. */
  public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycleRegistry) {
    lifecycle = lifecycleRegistry;
    lifecycleRegistry.addObserver(resumedOnly);
    return this;
  }

  public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
    clickListener = onPageClickListener;
    if (adapter != null) {
      adapter.setOnPageClickListener(onPageClickListener);
    }
    return this;
  }

  public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
    this.adapter = adapter;
    adapter.setOnPageClickListener(clickListener);
    return this;
  }

  /** No indicator is drawn here: the style is not used. */
  public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
    return this;
  }

  /** No indicator is drawn here: the slide mode is not used. */
  public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
    return this;
  }

  /** Milliseconds between two page turns. */
  public BannerViewPager<T, VH> setInterval(int interval) {
    intervalMs = interval;
    return this;
  }

  /** Pages are shown full width here: the margin is not used. */
  public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
    return this;
  }

  /** Pages are shown full width here: neighbours are not revealed. */
  public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
    return this;
  }

  /** No indicator is drawn here: its margins are not used. */
  public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
    return this;
  }

  /** Pages are shown plainly here: the style is not used. */
  public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
    return this;
  }

  /** Shows the list's items as pages, from the first, and starts turning them. */
  public void create(List<T> data) {
    if (adapter == null) {
      throw new IllegalStateException("The banner has no adapter: call setAdapter before create");
    }
    cancelNextPage();
    adapter.show(data);
    pages.setAdapter(adapter);
    pages.setCurrentItem(0, false);
    scheduleNextPage();
  }

  private void scheduleNextPage() {
    boolean resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    if (!nextPageScheduled && resumed && adapter != null && adapter.getItemCount() > 1) {
      nextPageScheduled = true;
      main.postDelayed(nextPage, intervalMs);
    }
  }

  private void cancelNextPage() {
    main.removeCallbacks(nextPage);
    nextPageScheduled = false;
  }

  /** The next page, after the last the first again, and the turn after it. */
  private void showNextPage() {
    nextPageScheduled = false;
    int count = adapter.getItemCount();
    if (count > 1) {
      int next = (pages.getCurrentItem() + 1) % count;
      pages.setCurrentItem(next, next != 0);
      scheduleNextPage();
    }
  }
}
