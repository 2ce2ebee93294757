package com.valnoza.utils;

import android.content.Context;

/**
 * Web pages: opening one, and passing the login state to it as cookies.
 */
public class WebUtils {

    public static void openWeb(Context context, String title, String url) {
        ActivityNavigator.openWebPageWithTitle(context, title, url);
    }

    public static void syncLoginState(Context context, String url) {
        CookieUtils.syncCookiesForDomain(context, url);
    }
}
