/*
 * A ViewPager that posts one auto-scroll task 6000 ms after it is attached to a window, and
 * removes that task when it is detached. It also tracks whether the user is dragging in
 * userTouching, which the task can read because it is given this pager.
 */
package com.valnoza.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LoopViewPager extends ViewPager {

    /**
     * A single instance is kept so that removeCallbacks removes the same object that postDelayed
     * queued.
     */
    private Runnable autoScrollTask = new AutoScrollRunnable(this);
    boolean userTouching;
    /**
     * Read only when the view is attached, so a change takes effect on the next attach. The
     * default of 6000 is six seconds.
     */
    int intervalMillis = 6000;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted once per attach from here.
        postDelayed(autoScrollTask, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the task stops it from running against a view that is no longer on screen.
        removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // A press alone leaves the flag unchanged, so a tap with no movement never sets
            // userTouching.
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                userTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userTouching = false;
                break;
        }
        // The flag is updated before delegating, and the result from the superclass is returned
        // unchanged.
        return super.onTouchEvent(ev);
    }
}
