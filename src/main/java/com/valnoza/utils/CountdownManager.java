/*
 * Runs one process-wide countdown at a time, reports each second and the end to a single listener,
 * and records whether a countdown is running.
 */
package com.valnoza.utils;

import com.valnoza.widget.CountDownTimerCompat;

public class CountdownManager {
    private CountDownTimerCompat timer;
    private boolean finished = true;
    private TimerListener listener;

    public static CountdownManager getInstance() {
        // Holder-class idiom: the instance is created on first access, and JVM class
        // initialization makes that happen exactly once.
        return InstanceHolder.instance;
    }

    public void startCountdown(long time) {
        // Starting a new countdown cancels the running one without firing its onFinish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer =
            new CountDownTimerCompat(time, 1000) {
                @Override
                public void onFinish() {
                    finished = true;
                    if (listener != null) {
                        listener.onCountdownFinish();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (listener != null) {
                        // Remaining milliseconds are truncated to whole seconds, e.g. 59800 ms is
                        // reported as 59.
                        listener.onCountdownTick(millisUntilFinished / 1000);
                    }
                }
            }.start();
        finished = false;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        // Marks the countdown finished but, unlike natural expiry, never calls onCountdownFinish.
        finished = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static class InstanceHolder {
        private final static CountdownManager instance = new CountdownManager();
    }

    public interface TimerListener {
        void onCountdownFinish();

        void onCountdownTick(long time);
    }
}
