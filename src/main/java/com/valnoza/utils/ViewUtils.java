/*
 * Small view helpers that pick an API-level-appropriate call for image alpha and for removing a
 * global layout listener, animate a RecyclerView's height, and hand ListView and GridView height
 * work to ListViewUtils. Each height animation runs a 500 ms ValueAnimator between a collapsed
 * height of two rows plus one gap and a full height of every row plus the gaps between them. Each
 * animated value is written into the view's layout params, so the view lays out again on every
 * frame. The last six methods only forward to other methods here or to ListViewUtils.
 */
package com.valnoza.utils;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {
    /**
     * Sets the image alpha, falling back to {@link ImageView#setAlpha(int)} before Jelly Bean.
     */
    public static void setImageAlpha(int alpha, ImageView imageView) {
        if (ViewUtils.isJellyBeanOrLater()) {
            imageView.setImageAlpha(alpha);
        } else {
            imageView.setAlpha(alpha);
        }
    }

    /**
     * Both branches remove the listener from the target's current ViewTreeObserver; only the
     * method used differs, split at API 16.
     */
    public static void removeLayoutListener(
            final View target,
            final ViewTreeObserver.OnGlobalLayoutListener victim) {
        //removeOnGlobalLayoutListener is only available from API 16
        if (Build.VERSION.SDK_INT < 16) {
            removeLayoutListenerLegacy(target.getViewTreeObserver(), victim);
        } else {
            removeLayoutListenerJellyBean(target.getViewTreeObserver(), victim);
        }
    }

    @SuppressWarnings("deprecation")
    private static void removeLayoutListenerLegacy(ViewTreeObserver observer,
            final ViewTreeObserver.OnGlobalLayoutListener victim) {
        observer.removeGlobalOnLayoutListener(victim);
    }

    @TargetApi(16)
    private static void removeLayoutListenerJellyBean(ViewTreeObserver observer,
            final ViewTreeObserver.OnGlobalLayoutListener victim) {
        observer.removeOnGlobalLayoutListener(victim);
    }

    /**
     * Rows are the ceiling of size / spanCount: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
     * spanCount must be non-zero, or the division throws ArithmeticException.
     */
    public static void expandRecyclerHeight(final RecyclerView recyclerView, int widthPx, int spanCount, int size, int spacePx) {
        int hSize = (size + spanCount - 1) / spanCount;
        // Row height is the column width scaled by 35/84 in integer steps: widthPx 1080 and
        // spanCount 3 give 360 * 35 / 84 = 150. With spacePx 10 and 3 rows, the view grows from
        // 150 * 2 + 10 = 310 to 150 * 3 + 2 * 10 = 470.
        final int i1 = (widthPx / spanCount) * 35 / 84;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(i1 * 2 + spacePx, i1 * hSize + (hSize - 1) * spacePx);
        valueAnimator.setDuration(500l);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // The layout params are fetched and set again on each frame, because
                // setLayoutParams is what requests the new layout.
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Uses the expand animation's values in reverse, from all rows down to two rows, with the same
     * row-height formula.
     */
    public static void collapseRecyclerHeight(final RecyclerView recyclerView, final int widthPx, int spanCount, int size, int spacePx) {
        int hSize = (size + spanCount - 1) / spanCount;
        final int i1 = (widthPx / spanCount) * 35 / 84;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(i1 * hSize + (hSize - 1) * spacePx, i1 * 2 + spacePx);
        // No interpolator is set here, so ValueAnimator's default accelerate-decelerate curve
        // applies.
        valueAnimator.setDuration(500l);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * heightPx is used directly as the row height instead of being derived from a width. With
     * heightPx 200, 10 items in 4 columns and spacePx 8 there are 3 rows, so the height animates
     * from 616 down to 408.
     */
    public static void collapseRecyclerHeightLinear(final RecyclerView recyclerView, int heightPx, int spanCount, int size, int spacePx) {
        int hSize = (size + spanCount - 1) / spanCount;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(heightPx * hSize + (hSize - 1) * spacePx, heightPx * 2 + spacePx);
        valueAnimator.setDuration(500l);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * @return true if the Android version is Jelly Bean (API 16) or newer
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * Unlike expandRecyclerHeight, widthPx itself is the row height here, with no 35/84 scaling,
     * and the decelerate interpolator slows the growth toward the end.
     */
    public static void expandRecyclerHeightDecelerate(final RecyclerView recyclerView, int widthPx, int spanCount, int size, int spacePx) {
        int hSize = (size + spanCount - 1) / spanCount;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(widthPx * 2 + spacePx, widthPx * hSize + (hSize - 1) * spacePx);
        valueAnimator.setDuration(500l);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }


    // ---------- 调用方使用的其他名字 ----------

    public static void collapseGrid(RecyclerView recyclerView, int widthPx, int spanCount, int size, int spacePx) {
        collapseRecyclerHeight(recyclerView, widthPx, spanCount, size, spacePx);
    }

    public static void expandGrid(RecyclerView recyclerView, int widthPx, int spanCount, int size, int spacePx) {
        expandRecyclerHeight(recyclerView, widthPx, spanCount, size, spacePx);
    }

    public static void removeOnGlobalLayoutListener(View target, ViewTreeObserver.OnGlobalLayoutListener victim) {
        removeLayoutListener(target, victim);
    }

    /**
     * Returns the height computed by ListViewUtils.measureListViewHeight.
     */
    public static int getListViewHeight(android.widget.ListView listView) {
        return ListViewUtils.measureListViewHeight(listView);
    }

    /**
     * Returns whatever value ListViewUtils.setListViewHeight reports.
     */
    public static int setListViewHeight(android.widget.ListView listView) {
        return ListViewUtils.setListViewHeight(listView);
    }

    public static void setGridViewHeight(android.widget.GridView gridView, int numColumns) {
        ListViewUtils.setGridViewHeight(gridView, numColumns);
    }

}
