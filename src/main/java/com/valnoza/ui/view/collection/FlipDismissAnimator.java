/*
 * Flings a FlipDragView off the left or right side of the screen by animating its left margin
 * while fading it out, then resets the card and notifies an OnFlipFinishedListener. dismiss stores
 * the card and direction and calls fling, which posts the animation setup through UiThreadRunner.
 * The ValueAnimator's update listener moves the margin on each frame, and its end or cancel
 * callback releases the card. The busy flag is set before posting and cleared only in those two
 * callbacks, so a dismiss made while a fling is pending or running does nothing.
 */
package com.valnoza.ui.view.collection;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.valnoza.core.UiThreadRunner;
import com.valnoza.ui.activity.CollectFlipActivity;
import com.valnoza.utils.ScreenUtils;

/**
 * 收藏翻页动画
 */
public class FlipDismissAnimator {

    private FlipDragView target;
    private OnFlipFinishedListener listener;
    private boolean flyRight;
    /**
     * True from the start of fling until the animator ends or is cancelled; while it is set,
     * dismiss and fling return without touching target or flyRight.
     */
    private boolean busy = false;

    public FlipDismissAnimator(OnFlipFinishedListener listener) {
        this.listener = listener;
    }

    private void fling() {
        if (busy) return;

        busy = true;
        target.clearAnimation();

        UiThreadRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The travel is measured from the right edge for a right fling and from the left
                // edge for a left fling. For example, with a screen width of 1080, a
                // swipeMarginWidth of 100 and getRight() of 1000, a right fling travels 1180 -
                // 1000 = 180 px.
                final int left = flyRight ? target.getRight() : target.getLeft();

                int right = 0;
                if (flyRight) {
                    right = ScreenUtils.getInstance().getScreenWidth() + CollectFlipActivity.swipeMarginWidth;
                } else {
                    right = -CollectFlipActivity.swipeMarginWidth;
                }

                target.setScaleX(1.0f);
                target.setScaleY(1.0f);
                target.setAlpha(1.0f);

                // The margin is read once, before any frame runs, so the evaluator's offsets can
                // be added to a fixed base; that is why the start point is (0,0) and not the
                // card's position.
                final int startMargin = ((FrameLayout.LayoutParams) target.getLayoutParams()).leftMargin;

                Point startPoint = new Point(0, 0);
                Point endPoint = new Point(right - left, 0);

                // the fling animation, we gradually translate the draggable
                // towards left/right and fade it out
                final ValueAnimator flingOutAnimator = ValueAnimator.ofObject(new FlingPointEvaluator(), startPoint, endPoint);
                flingOutAnimator.setInterpolator(new AccelerateInterpolator());
                flingOutAnimator.setStartDelay(0);
                // The duration in milliseconds is the absolute value of ScreenUtils.pxToDp applied
                // to the travel distance. The AccelerateInterpolator makes the card start slowly
                // and speed up.
                flingOutAnimator.setDuration(Math.abs(ScreenUtils.getInstance().pxToDp((float) (right - left))));

                flingOutAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        target.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Translation, rotation and alpha go back to neutral and resetState clears
                        // the offsets and hides both stamps, so the card can be shown again. busy
                        // is cleared before onFinished, so the listener may start another dismiss
                        // at once.
                        target.setTranslationX(0);
                        target.setTranslationY(0);
                        target.setRotation(0);
                        target.setAlpha(1);

                        target.resetState();

                        target.setEnabled(true);
                        target = null;

                        busy = false;
                        listener.onFinished();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        target.setEnabled(true);
                        target = null;

                        busy = false;
                        listener.onFinished();
                    }
                });

                flingOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        float ratio = animation.getAnimatedFraction();
                        target.setAlpha(1 - ratio);

                        Point currents = (Point) animation.getAnimatedValue();

                        if (currents != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) target.getLayoutParams();

                            // The evaluated value is the total offset from the start, and it is
                            // added to the starting margin on every frame.
                            layoutParams.leftMargin = startMargin + currents.x;
                            layoutParams.rightMargin = -CollectFlipActivity.swipeMarginWidth;

                            target.setLayoutParams(layoutParams);
                        }
                    }

                });
                flingOutAnimator.start();
            }
        });
    }

    /**
     * While a fling is running the call is ignored, so the stored card and direction are never
     * replaced under an active animation.
     */
    @TargetApi(12)
    public void dismiss(FlipDragView target, boolean swipeRight) {
        if (busy) return;
        this.target = target;
        this.flyRight = swipeRight;
        fling();
    }

    /**
     * Returns the fraction times the start-to-end difference without adding the start, so it
     * yields the offset travelled so far, truncated to int. With end (180,0), a fraction of 0.25
     * gives (45,0).
     */
    @TargetApi(11)
    public static class FlingPointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point start = (Point) startValue;
            Point end = (Point) endValue;
            return new Point(
                    (int) (fraction * (end.x - start.x)),
                    (int) (fraction * (end.y - start.y)));
        }
    }

    public interface OnFlipFinishedListener {
        void onFinished();
    }
}
