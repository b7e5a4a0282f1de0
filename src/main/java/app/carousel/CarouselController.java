package app.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import offerres.OfferDrawables;

/**
 * Drives a carousel pager: one indicator dot per page in the indicator layout, auto-play that
 * moves to the next page (wrapping to the first) every few seconds, and a callback that reports
 * when the user drags the pager.
 */
public class CarouselController implements ViewPager.OnPageChangeListener {

  /** Time between two automatic page changes. */
  private static final long AUTO_PLAY_DELAY_MS = 5000;

  private final Context context;
  private final ViewPager viewPager;
  private final LinearLayout indicator;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private CarouselCallback callback;
  private boolean autoPlay;
  private boolean enabled = true;

  private final Runnable nextPage = new Runnable() {
    @Override public void run() {
      PagerAdapter adapter = viewPager.getAdapter();
      if (autoPlay && enabled && adapter != null && adapter.getCount() > 1) {
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
      }
      schedule();
    }
  };

  public CarouselController(Context context, ViewPager viewPager, LinearLayout indicator) {
    this.context = context;
    this.viewPager = viewPager;
    this.indicator = indicator;
    viewPager.addOnPageChangeListener(this);
    viewPager.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (callback != null) {
          callback.lockScrolling(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        // A disabled carousel swallows the touch, so its pages cannot be swiped.
        return !enabled;
      }
    });
  }

  public PagerAdapter getAdapter() {
    return viewPager.getAdapter();
  }

  /** Sets the pages and rebuilds the indicator with one dot per page. */
  public void setAdapter(PagerAdapter adapter) {
    viewPager.setAdapter(adapter);
    buildIndicator(adapter != null ? adapter.getCount() : 0);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getCurrentItem() {
    return viewPager.getCurrentItem();
  }

  /** Starts or stops the automatic page changes. */
  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
    handler.removeCallbacks(nextPage);
    schedule();
  }

  public void setCallback(CarouselCallback callback) {
    this.callback = callback;
  }

  private void schedule() {
    handler.removeCallbacks(nextPage);
    if (autoPlay) {
      handler.postDelayed(nextPage, AUTO_PLAY_DELAY_MS);
    }
  }

  private void buildIndicator(int count) {
    if (indicator == null) {
      return;
    }
    indicator.removeAllViews();
    int size = Math.round(8 * context.getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      View dot = new View(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      params.setMargins(size / 2, 0, size / 2, 0);
      dot.setLayoutParams(params);
      dot.setBackgroundResource(OfferDrawables.indicatorDot);
      dot.setSelected(i == viewPager.getCurrentItem());
      indicator.addView(dot);
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    if (indicator != null) {
      for (int i = 0; i < indicator.getChildCount(); i++) {
        indicator.getChildAt(i).setSelected(i == position);
      }
    }
  }

  @Override public void onPageScrollStateChanged(int state) {
    // A page the user chose stays up for the full delay before auto-play moves on.
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      schedule();
    }
  }
}
