package com.valnoza.ui.activity;

import com.valnoza.widget.CountDownTimer2;

/**
 * Countdown timer that calls the activity's onCountdownTick on each tick; the length and the tick
 * interval come from the constructor in milliseconds, and finishing starts nothing more.
 */
class SellProductCountDownTimer extends CountDownTimer2 {

    final SellProductActivity activity;

    SellProductCountDownTimer(SellProductActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.onCountdownTick();
    }

    @Override
    public void onFinish() {

    }
}
