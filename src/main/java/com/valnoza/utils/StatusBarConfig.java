package com.valnoza.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 系统栏尺寸（SystemBarTint 用）：状态栏高度，导航栏是否存在、在底部还是右侧及其宽高
 */
class StatusBarConfig {

    private final int statusBarHeight;
    private final boolean hasNavigationBar;
    private final int navigationBarHeight;
    private final int navigationBarWidth;
    private final boolean inPortrait;
    private final float smallestWidthDp;

    StatusBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
        Resources res = activity.getResources();
        inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        smallestWidthDp = Math.min(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
        statusBarHeight = dimen(res, "status_bar_height");
        int showNavId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        hasNavigationBar = showNavId > 0 && res.getBoolean(showNavId);
        navigationBarHeight = hasNavigationBar
                ? dimen(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
        navigationBarWidth = hasNavigationBar ? dimen(res, "navigation_bar_width") : 0;
    }

    private static int dimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    int getStatusBarHeight() {
        return statusBarHeight;
    }

    boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    int getNavigationBarWidth() {
        return navigationBarWidth;
    }

    /** 导航栏在底部：竖屏，或最小宽度不小于 600dp 的平板 */
    boolean isNavigationAtBottom() {
        return smallestWidthDp >= 600 || inPortrait;
    }
}
