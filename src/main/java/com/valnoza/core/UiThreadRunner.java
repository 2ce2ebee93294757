package com.valnoza.core;

import android.os.Handler;
import android.os.Looper;

/**
 * desc   : 在主线程执行 Runnable
 */
public class UiThreadRunner {

    private static final UiThreadRunner instance = new UiThreadRunner();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UiThreadRunner getInstance() {
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
