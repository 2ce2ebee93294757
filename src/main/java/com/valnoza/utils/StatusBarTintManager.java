package com.valnoza.utils;

import android.app.Activity;

/**
 * 状态栏着色：SystemBarTint（StatusBarHelper）的另一个名字
 */
public class StatusBarTintManager extends StatusBarHelper {

    public StatusBarTintManager(Activity activity) {
        super(activity);
    }

    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
    }
}
