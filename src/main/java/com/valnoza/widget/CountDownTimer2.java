package com.valnoza.widget;

/** The countdown timer under its other name; the timing lives in {@link CountDownTimerCompat}. */
public abstract class CountDownTimer2 extends CountDownTimerCompat {

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
