/*
 * Holds common dp sizes already converted to pixels through DensityUtil.dpToPx. They are computed
 * once at runtime when the interface's fields are first initialized, not at compile time.
 */
package com.valnoza.utils;

/**
 * 像素单位
 */
public interface DimenConstants {
    /**
     * Each value is rounded to whole pixels: at density 3.0, dp1 is 3 and dp16 is 48; at 1.5, dp1
     * is 2 because 1.5 + 0.5 truncates to 2.
     */
    public static final int dp1 = DensityUtil.getInstance().dpToPx(1);
    public static final int dp2 = DensityUtil.getInstance().dpToPx(2);
    public static final int dp3 = DensityUtil.getInstance().dpToPx(3);
    public static final int dp4 = DensityUtil.getInstance().dpToPx(4);
    public static final int dp5 = DensityUtil.getInstance().dpToPx(5);
    public static final int dp8 = DensityUtil.getInstance().dpToPx(8);
    public static final int dp10 = DensityUtil.getInstance().dpToPx(10);
    public static final int dp12 = DensityUtil.getInstance().dpToPx(12);
    public static final int dp16 = DensityUtil.getInstance().dpToPx(16);
    public static final int dp20 = DensityUtil.getInstance().dpToPx(20);
    public static final int dp24 = DensityUtil.getInstance().dpToPx(24);
    public static final int dp400 = DensityUtil.getInstance().dpToPx(400);
}
