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

    /** MIUI 版本名（系统属性 ro.miui.ui.version.name，如 "V8"），非 MIUI 为空串 */
    private static String miuiVersionName() {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Object v = sp.getMethod("get", String.class, String.class).invoke(null, "ro.miui.ui.version.name", "");
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiuiV5() {
        return "V5".equals(miuiVersionName());
    }

    public static boolean isMiuiV6() {
        return "V6".equals(miuiVersionName());
    }

    public static boolean isMiuiV7() {
        return "V7".equals(miuiVersionName());
    }

    public static boolean isMiuiV8() {
        return "V8".equals(miuiVersionName());
    }
}
