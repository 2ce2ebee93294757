package com.valnoza.base;

import android.app.Activity;

/**
 * 登记存活的 Activity，记在 ActivityStack 中（register 入栈，unregister 出栈）
 */
public class ActivityTracker {

    public static void register(Activity activity) {
        ActivityStack.push(activity);
    }

    public static void unregister(Activity activity) {
        ActivityStack.remove(activity);
    }
}
