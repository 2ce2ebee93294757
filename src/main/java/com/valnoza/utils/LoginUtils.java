package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the login page (ActivityNavigator.openLoginWithUrl); the Context must be an Activity.
 */
public class LoginUtils {

    public static void startLogin(Context context, String jumpUrl) {
        ActivityNavigator.openLoginWithUrl((Activity) context, jumpUrl);
    }
}
