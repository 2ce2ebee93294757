/*
 * Each run posts message 1 to tickHandler, so the countdown update happens on the handler's thread
 * and not on the timer's thread.
 */
package com.valnoza.ui.activity;

import java.util.TimerTask;

class BindPhoneCountDownTask extends TimerTask {
    final BindPhoneActivity activity;

    BindPhoneCountDownTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tickHandler.sendEmptyMessage(1);
    }
}
