/*
 * Tracks a ScrollView's scroll state (0 idle, 1 touch scroll, 2 fling) and tells ExposureTracker
 * when scrolling comes to rest. Touch events set and clear the touching flag, and scroll-change
 * callbacks switch between touch scroll and fling. After a finger lifts or a fling scroll arrives,
 * a main-looper message samples scrollY every 80 ms until two samples match with no finger down,
 * which means idle. Any touch listener already on the view is kept and still called from onTouch.
 */
package com.fentenor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class ScrollListener implements ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {
    ScrollView scrollView;
    boolean touching = false;
    private int lastScrollState = 0;//上一次的屏幕滑动状态
    private View.OnTouchListener delegateTouchListener;
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Integer.MIN_VALUE means there is no previous sample, so the first check after a reset
        // never matches and always schedules another one.
        private int lastY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = true;

            if (msg.what == 1) {
                int y = scrollView.getScrollY();
                AdhocLog.debug("AdhocScrollListener", "handleMessage: lastY =" + lastY + ", y = " + y);
                //没有触摸事件,并且两次检查之间滑动位置没有改变
                if (!touching && lastY == y) {
                    lastY = Integer.MIN_VALUE;
                    updateScrollState(0/* SCROLL_STATE_IDLE*/);   //静止状态
                } else {
                    lastY = y;
                    scheduleScrollCheck();
                }
            } else {
                handled = false;
            }

            return handled;
        }
    });

    public ScrollListener(ScrollView scrollView) {
        this.scrollView = scrollView;
        if (this.scrollView != null) {
            // Fetches the listener already on the view before this one replaces it, so onTouch can
            // forward events to it.
            delegateTouchListener = ListenerRegistry.getTouchListener(scrollView);
            this.scrollView.setOnTouchListener(this);
            AdhocLog.debug("AdhocScrollListener", "AdhocScrollListener: OnTouchListener = " + View.OnTouchListener.class.getName());
            registerScrollListener();
        }
    }

    private void updateScrollState(int state) {
        // Repeated reports of the same state are dropped, so onScrollStateChanged runs only on a
        // real change.
        if (lastScrollState != state) {
            lastScrollState = state;
            onScrollStateChanged(scrollView, state);
        }
    }

    private void handleDownEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AdhocLog.debug("AdhocScrollListener", "handleDownEvent: " + ev.getAction());
                touching = true;
                break;
        }
    }

    final void scheduleScrollCheck() {
        // Removing pending check messages first keeps at most one queued, so a burst of scroll
        // callbacks pushes the check later instead of stacking checks.
        handler.removeMessages(1 /* CHECK_SCROLL_STATE */);
        handler.sendEmptyMessageDelayed(1 /* CHECK_SCROLL_STATE */, 80L);
    }

    private void handleUpEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AdhocLog.debug("AdhocScrollListener", "handleUpEvent: " + ev.getAction());
                touching = false;
                scheduleScrollCheck();
                break;
        }
    }

    void registerScrollListener() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    public void onScrollStateChanged(ScrollView view, int state) {
        AdhocLog.debug("AdhocScrollListener", "onScrollStateChanged: scroll state = " + state);
        if (state == 0 /*SCROLL_STATE_IDLE*/) {
            ExposureTracker.getInstance().onScrollIdle();
        }
    }

    @Override
    public void onScrollChanged() {
        // While a finger is down no check is scheduled; the up or cancel event schedules it
        // instead.
        if (touching) {
            updateScrollState(1/* SCROLL_STATE_TOUCH_SCROLL */);
        } else {
            updateScrollState(2/* SCROLL_STATE_FLING */);
            scheduleScrollCheck();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        handleDownEvent(event);
        handleUpEvent(event);
        // Returns false when there was no earlier listener, so the ScrollView still handles the
        // touch itself.
        return (null != delegateTouchListener) ? delegateTouchListener.onTouch(v, event) : false;
    }
}
