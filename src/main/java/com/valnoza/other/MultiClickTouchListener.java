/*
 * Counts ACTION_UP events and, once no further up arrives within getClickInterval() ms (250 by
 * default), calls onMultiClick once with the total count and a copy of the last up event. Each up
 * cancels the pending delayed task and posts a new one on a Handler bound to the constructing
 * thread's looper. lastTouchTime lets a superseded task that still runs skip reporting. onTouch
 * consumes every event by returning true.
 */
package com.valnoza.other;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可以识别连续点击的触屏点击事件
 */
public abstract class MultiClickTouchListener implements View.OnTouchListener {
    private long lastTouchTime = 0;
    private Handler handler = new Handler();
    private AtomicInteger clickCount = new AtomicInteger(0);
    private Runnable pendingTask = null;

    public void cancelPendingTask() {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }


    public abstract void onMultiClick(View v, MotionEvent event, int clicks);

    protected int getClickInterval() {
        return 250;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each task remembers the time of its own up event, so only the task for the latest up
            // passes the check in run().
            final long clickTime = lastTouchTime = System.currentTimeMillis();
            clickCount.incrementAndGet();

            cancelPendingTask();
            // The framework may reuse the passed event after onTouch returns, so the delayed task
            // works on its own copy. The copy is recycled whether or not it was reported.
            final MotionEvent eventCopy = MotionEvent.obtain(event);
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    if (clickTime == lastTouchTime) {
                        onMultiClick(v, eventCopy, clickCount.get());
                        clickCount.set(0);
                    }
                    eventCopy.recycle();
                }
            };

            handler.postDelayed(pendingTask, getClickInterval());
        }

        return true;
    }
}
