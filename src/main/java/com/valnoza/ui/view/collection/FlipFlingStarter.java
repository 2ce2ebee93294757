/*
 * Runnable posted by FlipFlingAnimator. It builds and starts the horizontal fling for the recorded
 * view and direction, wiring in FlipFlingListener and FlipFlingUpdater.
 */
package com.valnoza.ui.view.collection;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.AccelerateInterpolator;

import com.valnoza.ui.activity.CollectFlipActivity;
import com.valnoza.utils.DensityUtil;

class FlipFlingStarter implements Runnable {

    final FlipFlingAnimator animator;

    FlipFlingStarter(FlipFlingAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        //计算出向左还是向右
        int startX = 0;
        int endX = 0;
        if (animator.toRight) {
            // Measuring from the trailing edge means the view's far side ends at endX.
            startX = animator.view.getRight();
        } else {
            startX = animator.view.getLeft();
        }
        if (animator.toRight) {
            // The end point lies swipeMarginWidth past the screen edge on the side of the fling.
            endX = DensityUtil.getInstance().getScreenWidth() + CollectFlipActivity.swipeMarginWidth;
        } else {
            endX = -CollectFlipActivity.swipeMarginWidth;
        }

        // Scale and alpha are reset to 1 first, so the fade in FlipFlingUpdater always starts from
        // an opaque, unscaled view.
        animator.view.setScaleX(1.0f);
        animator.view.setScaleY(1.0f);
        animator.view.setAlpha(1.0f);
        Point startPoint = new Point(0, 0);
        // Only the offset is animated, from (0,0) to (endX - startX, 0). Example: screen 1080,
        // margin 100 and right edge 900 give endX 1180 and an offset of 280.
        Point endPoint = new Point(endX - startX, 0);
        ValueAnimator fling = ValueAnimator.ofObject(new PointDeltaEvaluator(), startPoint, endPoint);
        fling.setInterpolator(new AccelerateInterpolator());//指定差值器（动画变化速度，这个是加速）
        fling.setStartDelay(0);
        // Duration in ms is the absolute distance passed through pxToDp. Left flings give a
        // negative distance, hence the abs. A zero distance gives a zero-length animation.
        fling.setDuration(Math.abs(DensityUtil.getInstance().pxToDp((float) (endX - startX))));//指定时长
        fling.addListener(new FlipFlingListener(this));//添加事件
        fling.addUpdateListener(new FlipFlingUpdater(this));//添加更新事件
        fling.start();
    }
}
