package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Routes (ActivityNavigator) under the names some screens use; a Context passed here must be an
 * Activity.
 */
public class IntentUtil {

    public static void toLogin(Context context, String jumpUrl) {
        ActivityNavigator.openLoginWithUrl((Activity) context, jumpUrl);
    }

    public static void openSuitcase(Activity activity) {
        ActivityNavigator.openDefaultSuitcase(activity);
    }

    public static void toLikeUserList(Context context, String feedbackId) {
        ActivityNavigator.openUserLikeList((Activity) context, feedbackId);
    }

    public static void toUserHome(Context context, String uid) {
        ActivityNavigator.openPersonLookDefault((Activity) context, uid);
    }
}
