/*
 * Debounces taps. Each release restarts a delay timer, and when the timer expires without another
 * release, the subclass gets onTap with the number of releases counted in that burst.
 */
package com.valnoza.other;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class TouchDebounceListener implements View.OnTouchListener {
    long lastUpTime = 0;
    /**
     * Created with the no-argument constructor, the handler posts to the looper of the thread that
     * instantiates the listener.
     */
    private Handler handler = new Handler();
    AtomicInteger tapCount = new AtomicInteger(0);
    private Runnable pendingTap = null;

    public void cancelPending() {
        if (pendingTap != null) {
            handler.removeCallbacks(pendingTap);
            pendingTap = null;
        }
    }

    public abstract void onTap(View view, MotionEvent event, int tapCount);

    protected int getDelay() {
        return 250;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastUpTime = System.currentTimeMillis();
            tapCount.incrementAndGet();
            cancelPending();
            this.pendingTap = new DelayedTouchRunnable(this, lastUpTime, view,
                    MotionEvent.obtain(event));
            handler.postDelayed(pendingTap, getDelay());
        }

        // return true so we receive additional touch events
        return true;
    }
}
