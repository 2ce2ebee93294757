/*
 * Handler on the given looper that runs the Runnable carried in each message's obj field on that
 * looper's thread. Messages with a null obj are skipped.
 */
package com.valnoza.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * desc   : 执行消息中携带的 Runnable
 */

class ScreenshotHandler extends Handler {

    final UiThreadPoster poster;

    ScreenshotHandler(UiThreadPoster poster, Looper looper) {
        super(looper);
        this.poster = poster;
    }

    @Override
    public void handleMessage(Message message) {
        Runnable task = (Runnable) message.obj;
        if (task != null) {
            task.run();
        }
    }
}
