/*
 * Per-frame update for the fling. It fades the view out and slides it horizontally by rewriting
 * its FrameLayout margins.
 */
package com.valnoza.ui.view.collection;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.valnoza.ui.activity.CollectFlipActivity;

class FlipFlingUpdater implements ValueAnimator.AnimatorUpdateListener{

    final FlipFlingStarter starter;
    /**
     * Left margin captured when the updater is built in FlipFlingStarter.run, before start. Each
     * frame's offset is added to this fixed base instead of to the previous frame's margin.
     */
    final int startMargin;

    FlipFlingUpdater(FlipFlingStarter starter) {
        this.starter = starter;
        // The layout params must be FrameLayout.LayoutParams, or this cast throws.
        this.startMargin = ((FrameLayout.LayoutParams) starter.animator.view.getLayoutParams()).leftMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Get back a percentage
        float ratio = animation.getAnimatedFraction();
        // Update transparency (alpha)
        starter.animator.view.setAlpha(1.0f - ratio);
        // Get current offset
        Point p = (Point) animation.getAnimatedValue();
        // Set view's position
        if (p != null) {

            // Alpha follows the interpolated fraction down to 0 at the end. FlipFlingListener
            // restores it to 1 afterwards. Example: an offset of 140 on a start margin of 20 sets
            // leftMargin to 160.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) starter.animator.view.getLayoutParams();
            layoutParams.leftMargin = startMargin + p.x;
            // The right margin stays at minus swipeMarginWidth on every frame, as in
            // FlipReturnUpdater.
            layoutParams.rightMargin = -CollectFlipActivity.swipeMarginWidth;
            starter.animator.view.setLayoutParams(layoutParams);
        }
    }
}
