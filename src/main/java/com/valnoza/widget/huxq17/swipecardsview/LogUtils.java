package com.valnoza.widget.huxq17.swipecardsview;

import android.util.Log;

/** Debug logging that the app turns on or off at start-up; off, nothing is written. */
public final class LogUtils {

    private static final String TAG = "valnoza";
    private static boolean enabled = false;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        enabled = debug;
    }

    public static void setLogEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
