package com.valnoza.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimerCompat {

    private final long millisInFuture;
    final long countDownInterval;
    long finishTime;
    boolean cancelled = false;
    private Handler handler = new CountDownHandler(this);

    public CountDownTimerCompat(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public final synchronized CountDownTimerCompat start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            finishTime = SystemClock.elapsedRealtime() + millisInFuture;
            Message message = handler.obtainMessage(1);
            handler.sendMessage(message);
        }
        return this;
    }
}
