package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Page notices and links (NoticeJumpHelper); the Context must be an Activity.
 */
public class PageTracker {

    public static void openLink(Context context, String url) {
        NoticeJumpHelper.openUrl((Activity) context, url);
    }

    /** asks for and shows the notice of this page position */
    public static void trackPage(Context context, int noticeId) {
        NoticeJumpHelper.showNoticeById((Activity) context, noticeId);
    }
}
