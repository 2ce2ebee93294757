/*
 * Drives a CountDownTimerCompat by sending itself delayed messages with what = 1. Each message
 * either finishes the timer, waits out a remainder shorter than one interval, or ticks and
 * schedules the next tick. It does nothing once the timer is cancelled.
 */
package com.valnoza.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownHandler extends Handler {

    final CountDownTimerCompat timer;

    CountDownHandler(CountDownTimerCompat timer2) {
        timer = timer2;
    }

    @Override
    public void handleMessage(Message message) {
        // Holds the timer's monitor while it reads cancelled and finishTime and runs onTick and
        // onFinish.
        synchronized (timer) {
            if(!timer.cancelled) {
                long millisLeft = timer.finishTime - SystemClock.elapsedRealtime();
                if(millisLeft <= 0) {
                    timer.onFinish();
                } else if(millisLeft < timer.countDownInterval) {
                    Message msg = obtainMessage(1);
                    sendMessageDelayed(msg, millisLeft);
                } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        timer.onTick(millisLeft);
                        // skip ticks that onTick took longer than one interval to handle
                        long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();
                        // Example: with a 1000 ms interval and an onTick that takes 2500 ms, delay
                        // goes -1500, then -500, then 500, so the next tick lands on the schedule.
                        for(; delay < 0; delay += timer.countDownInterval) {
                        continue;
                        }
                        Message msg = obtainMessage(1);
                        sendMessageDelayed(msg, delay);
                }
            }
        }
    }
}
