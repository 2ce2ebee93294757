/*
 * Runnable that animates the view from its current left and top margins to the animator's target
 * margins.
 */
package com.valnoza.ui.view.collection;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.FrameLayout;

class FlipReturnStarter implements Runnable{

    final FlipReturnAnimator animator;

    FlipReturnStarter(FlipReturnAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) animator.view.getLayoutParams();
        int startX = layoutParams.leftMargin;
        int startY = layoutParams.topMargin;
        Point startPoint = new Point(startX, startY);
        Point endPoint = new Point(animator.targetX, animator.targetY);
        // PointEvaluator yields absolute positions here, unlike the fling's offsets from
        // PointDeltaEvaluator.
        ValueAnimator fling = ValueAnimator.ofObject(new PointEvaluator(), startPoint, endPoint);
        fling.setStartDelay(0);
        // Duration in ms equals the horizontal distance in pixels, so a view 300 px right of
        // targetX returns in 300 ms. Vertical distance is ignored, and a view already at targetX
        // snaps instantly even if its topMargin differs.
        fling.setDuration(Math.abs(animator.targetX - startX));
        fling.addListener(new FlipReturnListener(this));//添加事件
        fling.addUpdateListener(new FlipReturnUpdater(this));//添加更新事件
        fling.start();
    }
}
