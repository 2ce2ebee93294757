package com.valnoza.utils;

import android.view.ViewConfiguration;

import com.valnoza.core.YiApplication;

/**
 * Touch thresholds of this device.
 */
public class TouchConfig {

    /** distance in px a touch may move before it counts as a drag */
    public static int touchSlop = ViewConfiguration.get(YiApplication.getInstance()).getScaledTouchSlop();
}
