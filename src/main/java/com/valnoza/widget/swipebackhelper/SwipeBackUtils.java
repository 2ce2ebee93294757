package com.valnoza.widget.swipebackhelper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the system itself offers a back swipe (gesture navigation, Android 10 and later). */
public final class SwipeBackUtils {

    private static final int NAV_GESTURAL = 2;

    private SwipeBackUtils() {
    }

    public static boolean isSwipeBackSupported(Context context) {
        if (Build.VERSION.SDK_INT < 29 || context == null) {
            return false;
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == NAV_GESTURAL;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
