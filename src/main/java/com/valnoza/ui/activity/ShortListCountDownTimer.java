/*
 * A CountDownTimer2 with the given duration and interval that calls the activity's tick handler on
 * every tick and does nothing when it finishes.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.CountDownTimer2;

class ShortListCountDownTimer extends CountDownTimer2 {
    final ShortListActivity activity;

    ShortListCountDownTimer(ShortListActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.onCountdownTick();
    }

    @Override
    public void onFinish() {
    }
}
