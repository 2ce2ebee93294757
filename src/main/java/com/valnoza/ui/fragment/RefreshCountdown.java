/*
 * Countdown timer that calls NewHomePageHelper.refreshHomePage on every tick. The caller supplies
 * the total time and the tick interval, and finishing does nothing.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.CountDownTimer2;

class RefreshCountdown extends CountDownTimer2 {
    final NewHomePageHelper helper;

    RefreshCountdown(NewHomePageHelper helper, long total, long interval) {
        super(total, interval);
        this.helper = helper;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long remaining) {
        this.helper.refreshHomePage();
    }
}
