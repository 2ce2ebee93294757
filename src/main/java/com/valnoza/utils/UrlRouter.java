package com.valnoza.utils;

import android.app.Activity;

/**
 * Opens links and pages from the "me" page (NoticeJumpHelper / ActivityNavigator).
 */
public class UrlRouter {

    /** a link, handled like a notice link */
    public static void openUrl(Activity activity, String url) {
        NoticeJumpHelper.openUrl(activity, url);
    }

    /** a web page with a title */
    public static void openUrl(Activity activity, String title, String url) {
        ActivityNavigator.openWebPageWithTitle(activity, title, url);
    }

    public static void openLogin(Activity activity, String jumpUrl) {
        ActivityNavigator.openLoginWithUrl(activity, jumpUrl);
    }

    /** online customer service */
    public static void openService(Activity activity) {
        ActivityNavigator.openConsultWithTitle(activity, "");
    }
}
