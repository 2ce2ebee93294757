/*
 * Shared wrapper around a Handler on the main looper for posting, delaying and cancelling
 * Runnables. getInstance returns the holder's single instance, though the public constructor lets
 * callers make more.
 */
package com.fentenor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    final Handler mainHandler;

    public static MainThreadPoster getInstance() {
        return MainThreadPosterHolder.instance;
    }

    public MainThreadPoster() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public Boolean postRunnable(Runnable r) {
        // True when the runnable was queued; false means the main looper is quitting.
        return mainHandler.post(r);
    }

    public Boolean postDelayed(Runnable r, long delay){
        return mainHandler.postDelayed(r,delay);
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    public boolean addRunnable(Runnable runnable) {
        AdhocLog.debug("runable", "add runable " + runnable.hashCode());
        return mainHandler.postDelayed(runnable, 0);
    }

    public void removeRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
