// Stand-in for BannerViewPager 3.2 (com.zhpan:bannerview, not served here): BannerViewPager, not
// the real library. A ViewPager2 shows one page per list item and turns to the next page every
// interval while the lifecycle is resumed; indicator and page-style settings are only kept.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** A banner that pages through a list of items. */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
  private static final int DEFAULT_INTERVAL = 3000;

  private final ViewPager2 mViewPager;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      handlePosition();
    }
  };
  private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_RESUME) {
        startLoop();
      } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
        stopLoop();
      }
    }
  };
  private Lifecycle mLifecycle;
  private BaseBannerAdapter<T, VH> mBannerPagerAdapter;
  private OnPageClickListener mOnPageClickListener;
  private int mInterval = DEFAULT_INTERVAL;
  private boolean isLooping;
  private int mIndicatorStyle;
  private int mIndicatorSlideMode;
  private int mPageMargin;
  private int mRevealWidth;
  private int mPageStyle;
  private final int[] mIndicatorMargin = new int[4];

  public BannerViewPager(Context context) {
    this(context, null);
  }

  public BannerViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mViewPager = new ViewPager2(context);
    addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** A click on a page calls onPageClick with the page's position in the list. */
  public interface OnPageClickListener {
    void onPageClick(int position);
  }

  /** Auto paging runs while this lifecycle is resumed and stops when it pauses or ends. */
  public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycleRegistry) {
    mLifecycle = lifecycleRegistry;
    lifecycleRegistry.addObserver(mLifecycleObserver);
    return this;
  }

  public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
    mOnPageClickListener = onPageClickListener;
    if (mBannerPagerAdapter != null) {
      mBannerPagerAdapter.setPageClickListener(onPageClickListener);
    }
    return this;
  }

  public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
    mBannerPagerAdapter = adapter;
    adapter.setPageClickListener(mOnPageClickListener);
    return this;
  }

  public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
    mIndicatorStyle = indicatorStyle;
    return this;
  }

  public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
    mIndicatorSlideMode = slideMode;
    return this;
  }

  /** Milliseconds between two automatic page turns. */
  public BannerViewPager<T, VH> setInterval(int interval) {
    mInterval = interval;
    return this;
  }

  public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
    mPageMargin = pageMargin;
    return this;
  }

  public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
    mRevealWidth = revealWidth;
    return this;
  }

  public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
    mIndicatorMargin[0] = left;
    mIndicatorMargin[1] = top;
    mIndicatorMargin[2] = right;
    mIndicatorMargin[3] = bottom;
    return this;
  }

  public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
    mPageStyle = pageStyle;
    return this;
  }

  /** Shows the list's items as pages, from the first, and starts auto paging. */
  public void create(List<T> data) {
    if (mBannerPagerAdapter == null) {
      throw new NullPointerException("You must set adapter for BannerViewPager");
    }
    stopLoop();
    mBannerPagerAdapter.setData(data);
    mViewPager.setAdapter(mBannerPagerAdapter);
    mViewPager.setCurrentItem(0, false);
    startLoop();
  }

  private void startLoop() {
    boolean resumed = mLifecycle == null
        || mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    if (!isLooping && resumed && mBannerPagerAdapter != null
        && mBannerPagerAdapter.getItemCount() > 1) {
      isLooping = true;
      mHandler.postDelayed(mRunnable, mInterval);
    }
  }

  private void stopLoop() {
    if (isLooping) {
      mHandler.removeCallbacks(mRunnable);
      isLooping = false;
    }
  }

  /** Turns to the next page, after the last back to the first, and schedules the next turn. */
  private void handlePosition() {
    int pageSize = mBannerPagerAdapter.getItemCount();
    if (pageSize > 1) {
      int next = (mViewPager.getCurrentItem() + 1) % pageSize;
      mViewPager.setCurrentItem(next, next != 0);
      mHandler.postDelayed(mRunnable, mInterval);
    } else {
      isLooping = false;
    }
  }
}
