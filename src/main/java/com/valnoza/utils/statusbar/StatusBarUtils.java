package com.valnoza.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏与状态栏图标深浅色。系统 6.0（M）起支持浅色状态栏（深色图标），以下版本不做处理；
 * 支持时页面内容铺到状态栏下，顶部视图自己留出状态栏高度。
 */
public class StatusBarUtils {

    /** 系统是否支持透明状态栏 + 深色图标 */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isStatusBarSupported() {
        return isSupported();
    }

    public static boolean isTranslucentSupported() {
        return isSupported();
    }

    public static boolean isTranslucentSupported(Context context) {
        return isSupported();
    }

    public static boolean isImmersiveSupported() {
        return isSupported();
    }

    public static boolean isImmersive() {
        return isSupported();
    }

    public static boolean isImmersive(Context context) {
        return isSupported();
    }

    public static boolean isImmersiveEnabled() {
        return isSupported();
    }

    public static boolean isImmersiveEnabled(Context context) {
        return isSupported();
    }

    public static boolean isTranslucentEnabled(Context context) {
        return isSupported();
    }

    public static boolean isTranslucentStatusEnabled() {
        return isSupported();
    }

    public static boolean isStatusBarEnabled() {
        return isSupported();
    }

    public static boolean isStatusBarTranslucent() {
        return isSupported();
    }

    public static boolean isStatusBarTransparent() {
        return isSupported();
    }

    public static boolean hasStatusBar() {
        return isSupported();
    }

    /** 内容是否铺到状态栏下（需要为状态栏留位置） */
    public static boolean isFullScreenMode(Context context) {
        return isSupported();
    }

    public static boolean isStatusBarAdjustNeeded(Context context) {
        return isSupported();
    }

    /** 透明状态栏，内容铺到状态栏下 */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null || !isSupported()) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void applyImmersive(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** 深色图标（浅色状态栏） */
    public static void setDarkStatusBarMode(Activity activity) {
        setStatusBarMode(activity, true);
    }

    /**
     * 状态栏图标深浅色：true 为浅色状态栏、深色图标（浅色背景的页面），false 为浅色图标（深色或图片背景的页面）
     */
    public static void setStatusBarMode(Activity activity, boolean lightStatusBar) {
        if (activity == null || !isSupported()) return;
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setDarkMode(Activity activity, boolean lightStatusBar) {
        setStatusBarMode(activity, lightStatusBar);
    }

    public static void setDarkText(Activity activity, boolean lightStatusBar) {
        setStatusBarMode(activity, lightStatusBar);
    }

    public static void setLightMode(Activity activity, boolean lightStatusBar) {
        setStatusBarMode(activity, lightStatusBar);
    }

    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        setStatusBarMode(activity, lightStatusBar);
    }

    public static void setStatusBarLight(Activity activity, boolean lightStatusBar) {
        setStatusBarMode(activity, lightStatusBar);
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightStatusBar) {
        setStatusBarMode(activity, lightStatusBar);
    }

    /** 显示或隐藏状态栏（隐藏时全屏） */
    public static void setStatusBarEnabled(Activity activity, boolean enabled) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 透明状态栏下，给顶部视图加上状态栏高度的上内边距 */
    public static void fitStatusBar(View view) {
        if (view == null || !isSupported()) return;
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(view.getContext());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
