/*
 * Countdown whose ticks ask BrandActivity to refresh if a refresh is due. Finishing the countdown
 * does nothing, so only the ticks have any effect.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.CountDownTimer2;

class BrandCountDownTimer extends CountDownTimer2 {

    final BrandActivity activity;

    BrandCountDownTimer(BrandActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long leftTimeInMilliseconds) {
        activity.refreshIfDue();
    }

    @Override
    public void onFinish() {

    }
}
