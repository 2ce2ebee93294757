package com.valnoza.utils;

import android.app.Activity;

/**
 * Logout: LogoutUtils.performLogout under another name.
 */
public class LogoutHelper {

    public static void clear(Activity activity) {
        LogoutUtils.performLogout();
    }
}
