package com.fentenor;

import android.util.Log;

/**
 * The SDK's log: every call prints under the "ADHOC_SDK" tag while {@link #enabled} is on
 * (AdhocLogger's debug and warn read the same switch). Errors are always printed.
 */
public class AdhocLog {
    private static final String TAG = "ADHOC_SDK";

    public static boolean enabled = false;

    private static String join(String tag, String msg) {
        return tag + " -- " + msg;
    }

    public static void d(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(TAG, join(tag, msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(TAG, join(tag, msg));
    }

    public static void info(Object msg) {
        i(String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String msg) {
        if (enabled) Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(TAG, join(tag, msg));
    }

    public static void w(Throwable e) {
        if (enabled) Log.w(TAG, e);
    }

    public static void warn(Throwable e) {
        w(e);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, join(tag, msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(Throwable e) {
        e(e);
    }

    public static void logError(Throwable e) {
        e(e);
    }

    public static void logException(Throwable e) {
        e(e);
    }

    public static void logThrowable(Throwable e) {
        e(e);
    }

    public static void printError(String msg) {
        e(msg);
    }

    public static void printException(Throwable e) {
        e(e);
    }
}
