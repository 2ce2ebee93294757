/*
 * Measures foreground sessions by counting started minus stopped activities. When the count leaves
 * zero, reportUsage stamps a new open time and sends the previous session's stored open and close
 * times. When it returns to zero, recordCloseTime saves the current open time and close time to
 * preferences. A one-shot timer can also record a close time after 15 minutes, and stopTimer then
 * starts a new session if it fired.
 */
package com.valnoza.base;

import com.valnoza.network.ApiRequester;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计算App使用时长的单例类。
 */
public class AppUsageTracker {
    /*
     * 单例模式，使用Double Check Locking
     */
    private static AppUsageTracker INSTANCE = new AppUsageTracker();

    /**
     * INSTANCE is created when the class loads, so the locked branch runs only if it is null.
     */
    public static AppUsageTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (AppUsageTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppUsageTracker();
                }
            }
        }
        return INSTANCE;
    }

    private Timer timer;
    private TimerTask timerTask;

    private int activeCount = 0;// 判断APP内有多少个显示的Activity个数，当前说明app在前台展示


    /**
     * Package-private so that UsageTimerTask can set it from the timer thread.
     */
    boolean timedOut = false;// 定时任务执行后置为true

    private long openTime = -1;
    private long closeTime = -1;

    /**
     * 创建定时任务
     */
    private TimerTask createTimerTask() {
        return new UsageTimerTask(this);
    }

    public void onActivityStarted() {
        if (activeCount == 0) {// APP到前台，App处于activity可见状态
            // APP 变成foreground，此时说明App处于可见状态
            reportUsage();
        }
        activeCount++;// 计数器
    }

    public void onActivityStopped() {
        activeCount--;
        if (activeCount == 0) {
            // App 中没有看见的activity表示 App进入了后台
            recordCloseTime();// 此时一切都不可见时候记录关闭时间
        }
    }



    public void recordCloseTime() {
        closeTime = System.currentTimeMillis();
        DefaultInfoPrefs.getInstance().putLong("OPEN_TIME_KEY", openTime);
        DefaultInfoPrefs.getInstance().putLong("CLOSE_TIME_KEY", closeTime);
    }

    public void reportUsage() {
        openTime = System.currentTimeMillis();
        long localOpen = DefaultInfoPrefs.getInstance().getLong("OPEN_TIME_KEY");
        long localClose = DefaultInfoPrefs.getInstance().getLong("CLOSE_TIME_KEY");
        // Reports only when neither stored time is -1, which is the initial value of both fields.
        if (localClose != -1 && localOpen != -1) {
            ApiRequester.getInstance().reportLastUseInfo(String.valueOf(localOpen), String.valueOf(localClose));
        }
    }

    public void startTimer() {
        timer = new Timer();
        timerTask = createTimerTask();
        // Runs once after 1000*60*15 = 900000 ms, on the Timer's own thread. Each call creates a
        // new Timer and task.
        timer.schedule(timerTask, 1000 * 60 * 15);

    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
        // If the task fired, its close time was already saved, so reportUsage sends that session
        // and starts a new one.
        if (timedOut) {
            reportUsage();
            timedOut = false;
        }
    }
}
