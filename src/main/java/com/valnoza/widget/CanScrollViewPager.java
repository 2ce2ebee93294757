/*
 * A ViewPager whose swiping can be switched off from outside. While it is disabled, both touch
 * callbacks return false without passing events to ViewPager. While it is enabled, an
 * IllegalArgumentException from ViewPager's handling is printed and the event is reported as
 * unhandled.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以跟外部控制 是否可以滑动
 */
public class CanScrollViewPager extends ViewPager {
    /**
     * 表示ViewPager是否可以滑动，默认可以为true
     */
    private boolean scrollEnabled = true;

    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param arg ps 为true时可以滑动，false为不可以滑动
     */
    public void setCanScroll(boolean arg) {
        // Takes effect from the next touch event.
        scrollEnabled = arg;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        //如果不可以滑动直接return false
        if (!scrollEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(arg0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Reached only after a caught IllegalArgumentException; the event counts as not consumed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        //如果不可以滑动直接return false
        if (!scrollEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(arg0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }
}
