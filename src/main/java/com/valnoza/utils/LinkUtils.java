package com.valnoza.utils;

import android.app.Activity;

/**
 * Opens a link the way notices do (NoticeJumpHelper.openUrl).
 */
public class LinkUtils {

    public static void openUrl(Activity activity, String url) {
        NoticeJumpHelper.openUrl(activity, url);
    }
}
