package com.valnoza.core;

import android.os.Looper;
import android.os.Message;

/**
 * desc   : 把 Runnable 投递到主线程执行（消息由 ScreenshotHandler 取出并运行）
 */
public class UiThreadPoster {

    private static volatile UiThreadPoster instance;
    private final ScreenshotHandler handler;

    private UiThreadPoster() {
        handler = new ScreenshotHandler(this, Looper.getMainLooper());
    }

    public static UiThreadPoster getInstance() {
        if (instance == null) {
            synchronized (UiThreadPoster.class) {
                if (instance == null) {
                    instance = new UiThreadPoster();
                }
            }
        }
        return instance;
    }

    /** 投递到主线程 */
    public void post(Runnable task) {
        Message message = Message.obtain(handler);
        message.obj = task;
        handler.sendMessage(message);
    }
}
