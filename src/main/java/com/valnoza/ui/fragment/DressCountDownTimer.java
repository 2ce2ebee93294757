/*
 * Countdown that calls the dress fragment's refreshData on each tick and does nothing when it
 * finishes.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.CountDownTimer2;

class DressCountDownTimer extends CountDownTimer2 {

    final DressFragment fragment;

    DressCountDownTimer(DressFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.refreshData();
    }

    @Override
    public void onFinish() {
    }
}
