/*
 * Scroll view whose scrolling of touches can be switched off from code, while its children still
 * receive those touches.
 */
package com.tormelor.cobs.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CobsHomeScrollView extends ScrollView {
    private boolean scrollingEnabled = true;

    public CobsHomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled this always returns false, so the scroll view never takes over a gesture
        // from its children.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
