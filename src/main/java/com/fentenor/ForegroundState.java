package com.fentenor;

import android.app.ActivityManager;
import android.content.Context;

import com.fentenor.adhocsdk.AdhocTracker;

import java.util.List;

/**
 * Whether the app went to the background (its last visible activity stopped), and the least time
 * between two flag fetches that the server's config asks for.
 */
public class ForegroundState {
    private static volatile boolean background = false;
    private static volatile long flagInterval = 0;
    private static volatile long lastFlagFetch = 0;

    public static boolean isBackground() {
        return background;
    }

    public static void setBackground(boolean value) {
        background = value;
    }

    /** An activity stopped: the app is in the background unless one of its own is still in front. */
    public static void onStop() {
        background = !isAppInForeground(AdhocTracker.sAdhocContext);
    }

    public static void setFlagInterval(Context context, long intervalMillis) {
        flagInterval = intervalMillis;
    }

    public static long getFlagInterval() {
        return flagInterval;
    }

    /** True when the interval since the last fetch has passed; records this fetch when it has. */
    public static synchronized boolean takeFlagFetchSlot() {
        long now = System.currentTimeMillis();
        if (flagInterval > 0 && now - lastFlagFetch < flagInterval) {
            return false;
        }
        lastFlagFetch = now;
        return true;
    }

    private static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
