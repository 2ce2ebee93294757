package com.valnoza.utils;

import android.app.Activity;

/**
 * Logout: LogoutUtils.performLogout under another name.
 */
public class LogoutUtil {

    public static void logout(Activity activity) {
        LogoutUtils.performLogout();
    }
}
