/*
 * Defers tap delivery for TouchDebounceListener. When run, it reports the accumulated tap count
 * only if no newer release has happened since it was scheduled.
 */
package com.valnoza.other;

import android.view.MotionEvent;
import android.view.View;

class DelayedTouchRunnable implements Runnable {

    final TouchDebounceListener owner;
    final long time;
    final View view;
    final MotionEvent event;

    DelayedTouchRunnable(TouchDebounceListener owner, long time, View view, MotionEvent event) {
        this.owner = owner;
        this.time = time;
        this.view = view;
        this.event = event;
    }

    @Override
    public void run() {
        // A later ACTION_UP rewrites lastUpTime, so a stale runnable does nothing.
        if (this.time == owner.lastUpTime) {
            owner.onTap(view, event, owner.tapCount.get());
            owner.tapCount.set(0);
        }
    }
}
