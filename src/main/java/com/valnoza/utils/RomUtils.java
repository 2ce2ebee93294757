package com.valnoza.utils;

import android.os.Build;

/**
 * 厂商 ROM 判断（按 Build.MANUFACTURER / Build.DISPLAY）
 */
public class RomUtils {

    private static boolean manufacturerIs(String... names) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (m.contains(name)) return true;
        }
        return false;
    }

    public static boolean isMiui() {
        return manufacturerIs("xiaomi");
    }

    public static boolean isEmui() {
        return manufacturerIs("huawei", "honor");
    }

    public static boolean isFlyme() {
        return manufacturerIs("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    public static boolean isOppo() {
        return manufacturerIs("oppo");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo");
    }
}
