/*
 * Reads display density and screen size once, when the eagerly built singleton is created at class
 * load. dp/px conversion and the size getters then read those cached static fields. The
 * constructor uses system resources for density and the default display of YiApplication's
 * instance for size, so the application instance must exist before this class is first used. The
 * DpSize constants are computed through the singleton when that interface is first accessed.
 * getScreenSize is the exception: it queries the given context on every call.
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
 * 屏幕相关工具类
 */
public class ScreenUtils {

    // 屏幕密度比例因子。与DisplayMetrics的同名字段相同。
    private static float density;
    // 显示密度四舍五入到最接近的整数。
    private static int densityRounded;
    // 显示刻度密度。与DisplayMetrics的同名字段相同。
    private static float scaledDensity;
    // 屏幕的密度，以每英寸点数为单位。
    private static int densityDpi;
    // 提供密度范围的字符串: ldpi, mdpi, hdpi, xhdpi, xxhdpi
    private static String densityBucket;
    // 屏幕的宽高
    private static int screenWidth;
    /**
     * All metric fields are static but are filled by the constructor, which runs only for the
     * single instance held in the field below.
     */
    private static int screenHeight;
    // SingleTon
    private static ScreenUtils instance = new ScreenUtils();


    /**
     * Density values come from Resources.getSystem(), while the pixel size comes from the
     * application's WindowManager.
     */
    private ScreenUtils() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        // Divides dpi by density and rounds half up through +0.5 and truncation: densityDpi 480 at
        // density 3.0 gives 160.5, which truncates to 160.
        densityRounded = (int) ((float) metrics.densityDpi / density + 0.5F);
        scaledDensity = metrics.scaledDensity;
        densityDpi = metrics.densityDpi;

        WindowManager windowManager =
                (WindowManager) YiApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // Display.getSize reports the area available to the app, which can be smaller than the
        // physical panel because of system decorations.
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        // Exact matches for 120, 160, 240 and 320 dpi map to ldpi, mdpi, hdpi and xhdpi. Any other
        // value goes to default: above 320 (for example 480) gives xxhdpi, and anything else (for
        // example 213 or 280) gives hdpi.
        switch (metrics.densityDpi) {
            default:
                if (metrics.densityDpi > 320) {
                    densityBucket = "xxhdpi";
                } else {
                    densityBucket = "hdpi";
                }
                break;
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
        }


    }

    /** 屏幕尺寸（px） */
    public static android.graphics.Point getScreenSize(Context context) {
        // Unlike getScreenWidth and getScreenHeight, this queries the display each call, so it
        // reflects the current size.
        android.graphics.Point size = new android.graphics.Point();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static ScreenUtils getInstance() {
        return instance;
    }

    /**
     * 屏幕dp和像素转换
     */
    public int pxToDp(float pxValue) {
        // Rounds half up for positive values: px 50 at density 3.0 gives 16.67 + 0.5 = 17.17,
        // which becomes 17.
        return (int) (pxValue / density + 0.5F);
    }

    public int dpToPx(int dpValue) {
        // Same rounding: 1 dp at density 2.625 gives 3.125, which becomes 3 px.
        return (int) (density * dpValue + 0.5F);
    }

    /**
     * 获得屏幕宽度
     */
    public int getScreenWidth() {
        // Returns the width captured once in the constructor; later size changes are not picked
        // up.
        return screenWidth;
    }

    /**
     * 获得屏幕高度
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * dp 单位
     */
    public interface DpSize {
        /**
         * 1dp
         */
        int dp1 = ScreenUtils.getInstance().dpToPx(1);
        /**
         * 2dp
         */
        int dp2 = ScreenUtils.getInstance().dpToPx(2);
        /**
         * 3dp
         */
        int dp3 = ScreenUtils.getInstance().dpToPx(3);
        /**
         * 4dp
         */
        int dp4 = ScreenUtils.getInstance().dpToPx(4);
        /**
         * 5dp
         */
        int dp5 = ScreenUtils.getInstance().dpToPx(5);
        /**
         * 8dp
         */
        int dp8 = ScreenUtils.getInstance().dpToPx(8);
        /**
         * 10dp
         */
        int dp10 = ScreenUtils.getInstance().dpToPx(10);
        /**
         * 12dp
         */
        int dp12 = ScreenUtils.getInstance().dpToPx(12);
        /**
         * 16dp
         */
        int dp16 = ScreenUtils.getInstance().dpToPx(16);
        /**
         * 20dp
         */
        int dp20 = ScreenUtils.getInstance().dpToPx(20);
        /**
         * 24dp
         */
        int dp24 = ScreenUtils.getInstance().dpToPx(24);
        /**
         * Each constant is computed once, when the interface is first touched, and that also
         * triggers the ScreenUtils class initialization.
         */
        int dp400 = ScreenUtils.getInstance().dpToPx(400);
    }
}
