/*
 * Runs one shared countdown at a time and reports it to a single CountDownListener. start replaces
 * any running CountDownTimer2, and finished records whether a countdown is still active.
 */
package com.valnoza.utils;

import com.valnoza.widget.CountDownTimer2;

public class CountDownHelper {

    private CountDownTimer2 timer;

    CountDownListener listener;

    /**
     * Starts true, so isFinished reports no active countdown before the first start.
     */
    boolean finished = true;

    public static CountDownHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void start(long time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 每1秒运行一次
        timer = (CountDownTimer2) new CountDownTimer2(time, 1000) {

            @Override
            public void onFinish() {
                finished = true;
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Integer division floors, so 2999 ms remaining is reported as 2 seconds.
                    listener.onTick(millisUntilFinished / 1000);
                }
            }
        }.start();
        finished = false;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        finished = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
