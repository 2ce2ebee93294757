/*
 * Each frame places the view at the evaluated point by setting its margins. It then passes the
 * remaining horizontal distance to setTransition.
 */
package com.valnoza.ui.view.collection;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.valnoza.ui.activity.CollectFlipActivity;

/**
 * 动画对象的移动
 */
class FlipReturnUpdater implements ValueAnimator.AnimatorUpdateListener{

    final FlipReturnStarter starter;

    FlipReturnUpdater(FlipReturnStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Get current point
        Point p = (Point) animation.getAnimatedValue();
        // Set view's position
        if (p != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) starter.animator.view.getLayoutParams();
            layoutParams.leftMargin = p.x;
            // Right and bottom margins are held at minus swipeMarginWidth on every frame.
            layoutParams.rightMargin = -CollectFlipActivity.swipeMarginWidth;
            layoutParams.topMargin = p.y;
            layoutParams.bottomMargin = -CollectFlipActivity.swipeMarginWidth;

            // Example: moving from leftMargin 400 to targetX 100, the transition passes 300, then
            // 150, then reaches 0 on the last frame.
            starter.animator.view.setLayoutParams(layoutParams);

            // Get and set transition properties
            starter.animator.view.setTransition(p.x - starter.animator.targetX);
        }
    }
}
