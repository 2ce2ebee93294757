package com.valnoza.utils;

import android.content.Context;

/**
 * 描述 工具类：CommonUtils 的另一个名字
 */
public class DisplayUtils extends CommonUtils {

    public static boolean isActivityValid(Context context) {
        return isActivityAlive(context);
    }
}
