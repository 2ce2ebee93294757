package com.valnoza.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 状态栏高度与状态栏下的视图适配
 */
public class StatusBarHelper {

    /** 状态栏高度（px），取系统 dimen status_bar_height，取不到为 0 */
    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 浅色状态栏（深色图标）开关 */
    public static void setLightMode(Activity activity, boolean light) {
        StatusBarUtils.setStatusBarMode(activity, light);
    }

    /** 透明状态栏下，给顶部视图加上状态栏高度的上内边距 */
    public static void setTransparent(View view) {
        StatusBarUtils.fitStatusBar(view);
    }
}
