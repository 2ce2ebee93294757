/*
 * A NoPreloadViewPager whose swiping can be switched off. When scrollEnabled is false, both touch
 * methods return false and no event reaches the pager logic. When it is true, an
 * IllegalArgumentException from the superclass is printed and treated as not handled. eventKey is
 * stored but is not read here.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainCanScrollViewPager extends NoPreloadViewPager {
    /**
     * Swiping is on by default.
     */
    private boolean scrollEnabled = true;
    /**
     * Starts empty and changes only through setEventKey.
     */
    private String eventKey = "";

    public MainCanScrollViewPager(Context context) {
        super(context);
    }

    public MainCanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            // A caught IllegalArgumentException falls through to the false below.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Checked on every touch event, so the change applies from the next event.
     */
    public void setCanScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setEventKey(String key) {
        this.eventKey = key;
    }
}
