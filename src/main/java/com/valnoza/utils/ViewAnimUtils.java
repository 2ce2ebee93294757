/*
 * Static helpers that animate a RecyclerView's height between a collapsed size of two rows plus
 * one gap and an expanded size fitting every row, plus API-level compatibility wrappers. Each
 * resize method rounds totalItems/cacheViews up to a row count, derives both heights and runs a
 * ValueAnimator whose listener writes each value into the layout height. The Direct variants take
 * screenWidth itself as the row height.
 */
package com.valnoza.utils;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class ViewAnimUtils {

    /**
     * Milliseconds used by all four height animations.
     */
    private static final int DURATION = 500;

    /**
     * Alpha is in the 0–255 range; API 16 and later use setImageAlpha, older levels the
     * setAlpha(int) overload.
     */
    public static void setViewAlpha(int alpha, ImageView ivTitleBack) {
        if (ViewAnimUtils.isJellyBeanOrLater()) {
            ivTitleBack.setImageAlpha(alpha);
        } else {
            ivTitleBack.setAlpha(alpha);
        }
    }

    /**
     * 收起横向滑动的recycleview
     *
     * @param recyclerView    要操作的recyclerView
     * @param screenWidth     屏幕的宽度
     * @param cacheViews      查看更多的条数
     * @param totalItems      总的条数
     * @param defaultStartGap 如30dp
     */
    public static void collapseRecyclerView(RecyclerView recyclerView, int screenWidth, int cacheViews, int totalItems, int defaultStartGap) {
        // 行数，向上取整
        int spanCount = (totalItems + cacheViews - 1) / cacheViews;
        int space = 35;
        // Row height is screenWidth/cacheViews scaled by 35/84, dropping remainders at each
        // division: 1080 and 4 give 270*35/84 = 112. A cacheViews of 0 throws ArithmeticException
        // here and in the row count.
        int itemWidth = screenWidth / cacheViews * space / 84;
        // With 10 items, 4 per row and a gap of 30 there are 3 rows, so start = 2*30 + 3*112 = 396
        // and end = 2*112 + 30 = 254.
        int start = (spanCount - 1) * defaultStartGap + itemWidth * spanCount;//展开后的高度
        int end = itemWidth * 2 + defaultStartGap;//收起后的高度
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        // No interpolator is set, so ValueAnimator's default accelerate-decelerate curve applies,
        // unlike the expand methods.
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(new CollapseUpdateListener(recyclerView));
        valueAnimator.start();

    }


    /**
     * 展开横向滑动的recycleview
     *
     * @param recyclerView    要操作的recyclerView
     * @param screenWidth     屏幕的宽度
     * @param cacheViews      查看更多的条数
     * @param totalItems      总的条数
     * @param defaultStartGap 如30dp
     */
    public static void expandRecyclerView(RecyclerView recyclerView, int screenWidth, int cacheViews, int totalItems, int defaultStartGap) {
        // 行数，向上取整
        int spanCount = (totalItems + cacheViews - 1) / cacheViews;
        int space = 35;
        int itemWidth = screenWidth / cacheViews * space / 84;
        int start = itemWidth * 2 + defaultStartGap;//收起后的高度
        // The same figures as collapseRecyclerView with start and end swapped: 254 grows to 396 in
        // the example there.
        int end = (spanCount - 1) * defaultStartGap + itemWidth * spanCount;//展开后的高度
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ExpandUpdateListener(recyclerView));
        valueAnimator.start();
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void removeLayoutListener(View mContentView, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // Level 16 is where removeOnGlobalLayoutListener exists; older devices use the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            removeListenerLegacy(mContentView.getViewTreeObserver(), onGlobalLayoutListener);
        } else {
            removeListenerApi16(mContentView.getViewTreeObserver(), onGlobalLayoutListener);
        }
    }

    /**
     * 收起横向滑动的recycleview
     *
     * @param recyclerView 要操作的recyclerView
     * @param screenWidth  屏幕的宽度
     * @param cacheViews   查看更多的条数
     * @param totalItems   总的条数
     * @param defaultWidth 如30dp
     */
    public static void collapseRecyclerViewDirect(RecyclerView recyclerView, int screenWidth, int cacheViews, int totalItems, int defaultWidth) {
        // 行数，向上取整
        int spanCount = (totalItems + cacheViews - 1) / cacheViews;
        // screenWidth is used unscaled as the row height and defaultWidth as the gap: 200, 4 per
        // row, 10 items and a gap of 20 give start = 2*20 + 3*200 = 640 and end = 2*200 + 20 =
        // 420.
        int start = (spanCount - 1) * defaultWidth + screenWidth * spanCount;//展开后的高度
        int end = screenWidth * 2 + defaultWidth;//收起后的高度
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(new CollapseDirectUpdateListener(recyclerView));
        valueAnimator.start();

    }

    /**
     * 展开横向滑动的recycleview
     *
     * @param recyclerView 要操作的recyclerView
     * @param screenWidth  屏幕的宽度
     * @param cacheViews   查看更多的条数
     * @param totalItems   总的条数
     * @param defaultWidth 如30dp
     */
    public static void expandRecyclerViewDirect(RecyclerView recyclerView, int screenWidth, int cacheViews, int totalItems, int defaultWidth) {
        // 行数，向上取整
        int spanCount = (totalItems + cacheViews - 1) / cacheViews;
        int start = screenWidth * 2 + defaultWidth;//收起后的高度
        // Reverse of collapseRecyclerViewDirect, rising from the two-row height to the full
        // height.
        int end = (spanCount - 1) * defaultWidth + screenWidth * spanCount;//展开后的高度

        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ExpandDirectUpdateListener(recyclerView));
        valueAnimator.start();
    }

    /**
     * Reached only through removeLayoutListener's version check, which keeps the API 16 call off
     * older devices.
     */
    @TargetApi(16)
    private static void removeListenerApi16(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @SuppressWarnings("deprecation")
    private static void removeListenerLegacy(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener);
    }
}
