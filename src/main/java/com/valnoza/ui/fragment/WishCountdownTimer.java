/*
 * A timer whose only tick action is to call refreshIfIdle on the wish product fragment at each
 * interval. Finishing does nothing.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.CountDownTimer2;

class WishCountdownTimer extends CountDownTimer2 {
    private final WishProductFragment fragment;

    WishCountdownTimer(WishProductFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        fragment.refreshIfIdle();
    }

    @Override
    public void onFinish() {
    }
}
