/*
 * Timer task that, when run, flags the tracker as timed out and records its close time.
 */
package com.valnoza.base;

import java.util.TimerTask;

class UsageTimerTask extends TimerTask {
    final AppUsageTracker tracker;

    UsageTimerTask(AppUsageTracker tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.timedOut = true;
        tracker.recordCloseTime();
    }

}
