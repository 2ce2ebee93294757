/*
 * Tracks foreground sessions by counting started activities through onAppStart and onAppStop. When
 * the count rises from 0, it sends the open and close times stored for the previous session to the
 * server and starts a new open time. When it falls back to 0, it stores the current open time and
 * a close time. startTimer saves the times after 15 minutes. If that timer has fired, stopTimer
 * reports the times again.
 */
package com.valnoza.base;

import com.valnoza.network.ApiRequests;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import java.util.Timer;
import java.util.TimerTask;

public class AppSessionTracker {
    private static AppSessionTracker instance = new AppSessionTracker();//单例模式
    /**
     * Number of started activities; 0 means the app is in the background.
     */
    private int refCount = 0;//activity引用计数器
    private Timer timer;
    private TimerTask timerTask;
    private boolean timeoutFired = false;
    /**
     * -1 means not yet recorded; stored values of -1 are never sent by reportSessionTimes.
     */
    private long openTime = -1;
    private long closeTime = -1;

    public static AppSessionTracker getInstance() {
        if (instance == null) {
            synchronized (AppSessionTracker.class) {
                if (instance == null) {
                    instance = new AppSessionTracker();
                }
            }
        }
        return instance;
    }

    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                timeoutFired = true;
                saveTimes();//15分钟计时之后,触发时写入本地持久化
            }
        };
    }


    public void onAppStart() {
        if (refCount == 0) {
            // Only the 0-to-1 transition reports, so moving between activities does not send
            // anything.
            reportSessionTimes();//计数器从0变1，表示APP从后台切换到前台，重置时间
        }
        refCount++;
    }

    public void onAppStop() {
        refCount--;
        if (refCount == 0) {//当计数器将为0时，表示APP从前台切换到后台
            saveTimes();
        }
    }

    public void saveTimes() {
        closeTime = System.currentTimeMillis();
        DefaultInfoPrefs.getInstance().putLong("OPEN_TIME_KEY", openTime);
        DefaultInfoPrefs.getInstance().putLong("CLOSE_TIME_KEY", closeTime);

    }

    public void reportSessionTimes() {
        openTime = System.currentTimeMillis();
        long open = DefaultInfoPrefs.getInstance().getLong("OPEN_TIME_KEY");
        long close = DefaultInfoPrefs.getInstance().getLong("CLOSE_TIME_KEY");
        // Sends only when both stored timestamps are not -1; either one being -1 skips the
        // request, while openTime is still reset above.
        if (close != -1 && open != -1) {//取出数据有效时，发送到服务器
            ApiRequests.getInstance().resetTimeKeys(String.valueOf(open), String.valueOf(close));//发送任务到服务器
        }
    }

    public void startTimer() {
        timer = new Timer();
        timerTask = createTimerTask();
        // One-shot delay of 15 * 60 * 1000 = 900000 ms; the task then sets timeoutFired and saves
        // the times.
        timer.schedule(timerTask, 15 * 60 * 1000);//APP进入后台，开始计时。
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();//提前停止定时器
        }
        if (timer != null) {
            timer.cancel();//提前停止定时器
        }
        // Only a fired timeout triggers a report, and the flag is cleared so a later stopTimer
        // call does not report again.
        if (timeoutFired) {//定时器已经超时，在此处理停止定时器之后的操作
            reportSessionTimes();
            timeoutFired = false;
        }
    }

}
