/*
 * Stretches an AppBarLayout downward when the user drags past its top, scales a header view tagged
 * "overScroll" along with it, and springs both back when the nested scroll stops. onLayoutChild
 * finds the header and records the rest bottom, and onStartNestedScroll and onNestedFling decide
 * whether the release animates. onNestedPreScroll feeds drag distance into applyOverScroll, and
 * onStopNestedScroll calls animateBack. AppBarBottomListener, ScaleUpdateListener and
 * ScrollResetListener read and write this class's package-private fields. While animating is set,
 * scrolling falls back to AppBarLayout.Behavior.
 */
package com.valnoza.widget.behavior;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 我的中心滚动behavior
 */
public class MeBehavior extends AppBarLayout.Behavior {

    /**
     * 最大的拉伸屏幕的高度
     */
    private float maxOverScroll = 0;
    /**
     * 拉伸整个屏幕的高度
     */
    private float pullDistance;
    /**
     * 拉伸的倍数
     */
    private float overScrollScale;
    /**
     * 拉伸范围
     */
    private float scaleRange = 0;
    /**
     * Current header scale, 1 at rest, and the start value of the header's return animation.
     */
    private float headerScale;
    /**
     * Set at each nested scroll start and cleared by a fling with velocityY above 100, in which
     * case animateBack snaps instead of animating.
     */
    private boolean canAnimateBack = false;
    /**
     * True while the return animation runs, which makes onNestedPreScroll defer to the superclass
     * and stops animateBack from restarting.
     */
    boolean animating = false;
    /**
     * App bar height from the latest layout, used as the resting bottom.
     */
    int originalBottom;
    /**
     * Stretched bottom last set by applyOverScroll and the starting point for
     * AppBarBottomListener.
     */
    int targetBottom;
    /**
     * Looked up on each layout until found; while it is null, maxOverScroll stays 0 and no
     * stretching happens.
     */
    View overScrollView;

    public MeBehavior() {
    }

    public MeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滑动过渡时，顶部伸缩效果
     */
    private void applyOverScroll(AppBarLayout child, View target, int dy) {
        // Accumulates the drag (dy < 0 pulls down) capped at maxOverScroll; pushing up can take it
        // below zero.
        pullDistance += -dy;
        pullDistance = Math.min(pullDistance, maxOverScroll);
        // Both ratios grow by 1 per full range pulled, so with both ranges at 1500 a 300px pull
        // gives 1.2.
        overScrollScale = Math.max(1, ((pullDistance) / maxOverScroll + 1));
        if (scaleRange > 0) {
            headerScale = Math.max(1, ((pullDistance) / scaleRange + 1));
            ViewCompat.setScaleY(overScrollView, headerScale);
            ViewCompat.setScaleX(overScrollView, headerScale);
        }
        // A downward pull caps the stretch at maxOverScroll, and an upward push stops the bottom
        // at originalBottom through max(0, …).
        if (dy < 0) {
            targetBottom = originalBottom + ((int) Math.min(maxOverScroll, pullDistance));
        } else {
            targetBottom = originalBottom + ((int) Math.max(0, pullDistance));
        }
        child.setBottom(targetBottom);
        // Pinning the target at scroll 0 keeps its content from scrolling while the bar stretches.
        target.setScrollY(0);
    }


    /**
     * 释放滑动时的回退效果
     */
    private void animateBack(AppBarLayout child) {
        // pullDistance is reset before animating so the next drag starts from zero.
        if (animating == false && pullDistance > 0) {
            animating = true;
            pullDistance = 0;
            if (canAnimateBack) {

                // AppBarBottomListener reads only this animator's fraction, so its start and end
                // values do not change the bottom edge's path.
                ValueAnimator heightValueAnimator = ValueAnimator.ofFloat(overScrollScale, 1).setDuration(1200);
                heightValueAnimator.setInterpolator(new ElasticOutInterpolator(1200));
                heightValueAnimator.addUpdateListener(new AppBarBottomListener(this, child));

                // The header reaches scale 1 in 300 ms, long before the 1200 ms bottom-edge wobble
                // ends.
                ValueAnimator headerAnimator = ValueAnimator.ofFloat(headerScale, 1).setDuration(300);
                headerAnimator.setInterpolator(new QuinticOutInterpolator());
                headerAnimator.addUpdateListener(new ScaleUpdateListener(this));

                AnimatorSet set = new AnimatorSet();
                set.playTogether(heightValueAnimator, headerAnimator);
                // Clearing animating when both animators end re-enables stretching.
                set.addListener(new ScrollResetListener(this));
                set.start();
            } else {
                // After a fast fling, the header and bottom edge snap straight to rest.
                ViewCompat.setScaleY(overScrollView, 1);
                ViewCompat.setScaleX(overScrollView, 1);
                child.setBottom(originalBottom);
                animating = false;
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        animateBack(child);
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (target.getScrollY() > 0) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        // During the return animation, or when no header was found, scrolling behaves as in
        // AppBarLayout.Behavior.
        if (animating || maxOverScroll <= 0) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
            return;
        }
        // Stretching takes over when pulling down with the bar at its rest bottom or pushing up
        // while it is still stretched.
        if (dy < 0 && child.getBottom() >= originalBottom || dy > 0 && child.getBottom() > originalBottom) {
            applyOverScroll(child, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean isLayouted = super.onLayoutChild(parent, child, layoutDirection);
        if (overScrollView == null) {
            overScrollView = parent.findViewWithTag("overScroll");
            // The stretch and header scaling run once the header is found, up to 1500px, the
            // limit that AppBarLayoutOverScrollViewBehavior stretches to as well.
            maxOverScroll = scaleRange = overScrollView != null ? 1500 : 0;
        }
        // Unclipped children let the scaled header draw outside the app bar's bounds.
        child.setClipChildren(false);
        originalBottom = child.getHeight();
        return isLayouted;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        if (velocityY > 100) {
            canAnimateBack = false;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // Each new nested scroll re-enables the animated return.
        canAnimateBack = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }


}
