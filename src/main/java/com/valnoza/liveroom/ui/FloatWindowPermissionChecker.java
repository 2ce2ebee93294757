package com.valnoza.liveroom.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.valnoza.core.YiApplication;

/**
 * The permission to draw the live room's floating video window over other apps: whether it is held,
 * and asking for it on the system settings page of this app.
 */
public final class FloatWindowPermissionChecker {

    private FloatWindowPermissionChecker() {
    }

    /** Before Android 6 the permission is granted with the install. */
    public static boolean checkFloatWindowPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(YiApplication.getInstance());
    }

    /** Opens the system page where the user allows this app to draw over other apps. */
    public static void askForFloatWindowPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
