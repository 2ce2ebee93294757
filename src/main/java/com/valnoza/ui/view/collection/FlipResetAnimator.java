/*
 * Animates a FlipDragView back to the home margins taken from CollectFlipActivity. resetPosition
 * posts the setup through UiThreadRunner. A ValueAnimator then moves the margins along a straight
 * line and passes the remaining horizontal offset to setTransition, so the tilt and stamp fade as
 * the card returns. On end, the card's state is cleared and setTransition(0) zeros its rotation.
 * End and cancel both re-enable the card, clear animating and call onReset if a listener is set.
 */
package com.valnoza.ui.view.collection;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.valnoza.core.UiThreadRunner;
import com.valnoza.ui.activity.CollectFlipActivity;

/**
 * 重置动画处理
 */
public class FlipResetAnimator {

    public interface ResetListener {
        void onReset();
    }

    private boolean animating = false;
    private FlipDragView card;
    private ResetListener listener;
    /**
     * The home position is read once, when the animator is constructed.
     */
    private int targetX = CollectFlipActivity.leftMargin;
    private int targetY = CollectFlipActivity.topMargin;

    public FlipResetAnimator(FlipDragView view, ResetListener listener) {
        this.card = view;
        this.listener = listener;
    }

    public void resetPosition() {
        // Calls are dropped while a reset is running. animating is set before posting, so two
        // quick calls cannot both start.
        if (animating) return;

        animating = true;
        card.clearAnimation();

        UiThreadRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();

                int currentX = layoutParams.leftMargin;
                int currentY = layoutParams.topMargin;

                Point startPoint = new Point(currentX, currentY);
                Point endPoint = new Point(targetX, targetY);

                ValueAnimator resetAnimator = ValueAnimator.ofObject(new ResetPointEvaluator(), startPoint, endPoint);

                resetAnimator.setStartDelay(0);
                // The duration in milliseconds equals the horizontal distance in pixels. A card
                // 300 px right of home returns in 300 ms, and one displaced only vertically gets a
                // duration of 0.
                resetAnimator.setDuration(Math.abs(targetX - currentX));

                resetAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        card.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card.resetState();
                        // setTransition(0) must follow resetState, which leaves rotation alone.
                        // With both offsets at 0, neither lock branch fires, so rotation becomes 0
                        // and both stamp alphas 0.
                        card.setTransition(0);

                        card.setEnabled(true);
                        animating = false;

                        if (listener != null) {
                            listener.onReset();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        card.setEnabled(true);
                        animating = false;

                        if (listener != null) {
                            listener.onReset();
                        }
                    }
                });

                resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point currents = (Point) animation.getAnimatedValue();
                        if (currents != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();

                            layoutParams.leftMargin = currents.x;
                            layoutParams.rightMargin = -CollectFlipActivity.swipeMarginWidth;
                            layoutParams.topMargin = currents.y;
                            layoutParams.bottomMargin = -CollectFlipActivity.swipeMarginWidth;
                            card.setLayoutParams(layoutParams);

                            // Passing the offset from home makes the tilt and stamp alpha shrink
                            // to zero as currents.x reaches targetX.
                            card.setTransition(currents.x - targetX);
                        }
                    }

                });
                resetAnimator.start();
            }
        });
    }

    /**
     * Interpolates linearly from start to end, truncating to int. For example, start x 300, end x
     * 20 and fraction 0.5 give 300 + (int)(-140) = 160.
     */
    public static class ResetPointEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point start = (Point) startValue;
            Point end = (Point) endValue;
            return new Point(
                    start.x + (int) (fraction * (end.x - start.x)),
                    start.y + (int) (fraction * (end.y - start.y)));
        }
    }
}
