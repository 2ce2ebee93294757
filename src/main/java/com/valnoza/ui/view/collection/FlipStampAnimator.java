/*
 * Plays a 400 ms stamp effect on an ImageView. A single ValueAnimator runs from 0 to maxRange
 * (200), and this object, registered as both its lifecycle and update listener, sets the image
 * alpha to the value and shrinks the scale from 1.4 to 1. Only one run is allowed at a time. The
 * end and cancel callbacks clear running before notifying the StampListener and drop the stamp
 * reference afterwards.
 */
package com.valnoza.ui.view.collection;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.ViewUtils;

/**
 * 印章动画 显示印章缩小渐显效果
 */
public class FlipStampAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public interface StampListener {
        void onEnd(boolean like);

        void onCancel(boolean like);
    }

    private static float maxRange = 200f;

    private boolean running = false;

    private boolean isLike;

    private StampListener callback;

    private ImageView stamp;

    private boolean hideOnEnd;

    public FlipStampAnimator(boolean hideOnEnd) {
        this.hideOnEnd = hideOnEnd;
    }

    @TargetApi(11)
    public void start(boolean isLike, ImageView stamp, StampListener callback) {
        // The running animation keeps its own stamp and callback; only the new caller hears
        // onCancel.
        if (running) {
            if (callback != null) callback.onCancel(isLike);
            return;
        }

        this.isLike = isLike;
        this.callback = callback;
        this.stamp = stamp;

        this.running = true;

        ValueAnimator mStampAnimator = ValueAnimator.ofFloat(0f, maxRange);
        mStampAnimator.setStartDelay(0);
        mStampAnimator.setDuration(400);
        mStampAnimator.addListener(this);
        mStampAnimator.addUpdateListener(this);
        mStampAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (stamp != null) {
            stamp.setVisibility(View.VISIBLE);
            stamp.bringToFront();
            ViewUtils.setImageAlpha(0, stamp);
            // The image is chosen by isLike here, replacing whatever the view showed before.
            if (isLike) {
                stamp.setImageResource(R.mipmap.heart);
            } else {
                stamp.setImageResource(R.mipmap.cross);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (stamp != null && hideOnEnd) {
            stamp.setVisibility(View.INVISIBLE);
        }

        running = false;
        if (callback != null) callback.onEnd(isLike);
        stamp = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (stamp != null && hideOnEnd) {
            stamp.setVisibility(View.INVISIBLE);
        }

        running = false;
        if (callback != null) callback.onCancel(isLike);

        stamp = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();

        if (value != null && stamp != null) {
            ViewUtils.setImageAlpha(value.intValue(), stamp);
            // Scale is 1 + 0.002 × (200 − value): 1.4 at value 0, 1.2 at 100 and 1.0 at 200, while
            // alpha rises from 0 to 200 in step.
            stamp.setScaleX(1f + 0.002f * (maxRange - value));
            stamp.setScaleY(1f + 0.002f * (maxRange - value));
        }
    }
}
