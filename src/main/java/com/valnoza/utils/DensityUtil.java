/*
 * Reads the system display metrics and the default display's size once, when the class loads, and
 * caches them in static fields. It also derives a base dpi and a density bucket name from those
 * values. A single eagerly built instance exposes dp/px conversion and the screen size. Every
 * method only reads the cached fields, so later display changes are not picked up.
 */
package com.valnoza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.valnoza.core.YiApplication;

/**
 * 像素单位工具类
 */
public class DensityUtil {
    private static float density;// 当前屏幕密度因子
    private static float scaledDensity;
    private static int densityDpi;// 当前屏幕dpi
    private static String densityBucket;// 密度目录名
    private static int dpiUnit;// 基准dpi
    private static int screenWidth;// 当前屏幕宽度
    private static int screenHeight;// 当前屏幕高度

    /**
     * Built during class initialization, so the constructor's YiApplication.getInstance() call
     * runs the first time DensityUtil is touched.
     */
    private static DensityUtil instance = new DensityUtil();

    private DensityUtil() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        density = dm.density;
        // Base dpi is densityDpi divided by the density factor, rounded; e.g. 480 / 3.0 + 0.5 →
        // 160.
        dpiUnit = (int) (dm.densityDpi / density + 0.5f);

        scaledDensity = dm.scaledDensity;
        densityDpi = dm.densityDpi;
        // 获取屏幕宽高
        WindowManager windowManager = (WindowManager) YiApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityBucket = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityBucket = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityBucket = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityBucket = "xhdpi";
                break;

            default:
                // Densities matching no listed constant land here: values above xhdpi (e.g. 480 or
                // 640) become xxhdpi, and anything else (e.g. 213) becomes hdpi.
                if (dm.densityDpi > DisplayMetrics.DENSITY_XHIGH) {
                    densityBucket = "xxhdpi";
                } else {
                    densityBucket = "hdpi";
                }
                break;
        }

    }

    public static DensityUtil getInstance() {
        return instance;
    }

    public int pxToDp(float resValue) {
        // Adds 0.5 before truncating, e.g. 100 px at density 2.625 gives 38.1 + 0.5 → 38.
        return (int) (resValue / density + 0.5f);
    }

    public int dpToPx(int resValue) {
        return (int) (resValue * density + 0.5f);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
