package com.valnoza.utils;

import android.app.Activity;

/**
 * 状态栏着色：SystemBarTint 的另一个名字（setStatusBarTintEnabled / setStatusBarTintColor）
 */
public class StatusBarHelper extends SystemBarTint {

    public StatusBarHelper(Activity activity) {
        super(activity);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        setStatusBarVisible(enabled);
    }

    public void setStatusBarTintColor(int color) {
        setStatusBarColor(color);
    }
}
