/*
 * Pager whose swiping can be switched off with setPagingEnabled. It logs any
 * IllegalArgumentException from the pager's touch handling and treats that event as unhandled.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BaseViewPager extends ViewPager {

    private static final String TAG = BaseViewPager.class.getSimpleName();
    private boolean pagingEnabled;

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            // When paging is disabled, the && short-circuits, so the pager never sees the event
            // and returns false, leaving it to children or parents.
            return this.pagingEnabled && super.onInterceptTouchEvent(e);
        } catch (IllegalArgumentException e1) {
            Log.e(TAG, e1.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return this.pagingEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
