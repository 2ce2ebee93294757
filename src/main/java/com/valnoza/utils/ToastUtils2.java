package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Page notices and links (NoticeJumpHelper) under the names some screens use; the Context must be
 * an Activity.
 */
public class ToastUtils2 {

    /** asks for and shows the notice of this page position */
    public static void show(Context context, int noticeId) {
        NoticeJumpHelper.showNoticeById((Activity) context, noticeId);
    }

    public static void showTip(Context context, int noticeId) {
        NoticeJumpHelper.showNoticeById((Activity) context, noticeId);
    }

    public static void trackPage(Context context, int noticeId) {
        NoticeJumpHelper.showNoticeById((Activity) context, noticeId);
    }

    public static void openUrl(Activity activity, String url) {
        NoticeJumpHelper.openUrl(activity, url);
    }

    public static void jumpToUrl(Activity activity, String url) {
        NoticeJumpHelper.openUrl(activity, url);
    }
}
