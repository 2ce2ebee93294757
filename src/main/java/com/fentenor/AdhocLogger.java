/*
 * Static logging helpers that write to Android's log under one fixed tag, only while
 * AdhocLog.enabled is set; the separate flag kept by setEnabled and isEnabled does not gate this
 * output.
 */
package com.fentenor;

import android.util.Log;

public class AdhocLogger {


    private static boolean debugEnabled = false;

    public static void debug(String tag, String invoker) {
        // The two-argument form logs the text unknown as the message.
        AdhocLogger.debug(tag, invoker, "unknown");
    }

    public static void debug(String tag, String invoker, String msg) {
        if (AdhocLog.enabled) {
            String debugInfo = String.format("%s--%s--%s", tag, invoker, msg);
            Log.d("ADHOC_SDK", debugInfo);
        }
    }

    public static void setEnabled(boolean enabled) {
        AdhocLogger.debugEnabled = enabled;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    /**
     * warn level log，only when log enabled
     */
    public static void warn(String tag, String msg) {
        AdhocLogger.warn(tag, msg, "");
    }

    public static void warn(String tag, String msg, String extra) {
        if (AdhocLog.enabled) {
            // Left-aligns tag in 11 columns and msg in 12, so a tag of Net gains eight trailing
            // spaces.
            Log.w("ADHOC_SDK", String.format("%1$-11s %2$-12s %3$s ", tag, msg, extra));
        }
    }
}
