/*
 * Plays a 400 ms fade-and-shrink of a direction icon on an ImageView and reports the result to a
 * FlipDragListener. playFlip stores the direction, image and listener in fields, then starts a
 * ValueAnimator with this object as both its listener and update listener. The animator callbacks
 * read those fields, so only one flip runs per instance at a time. The animating flag enforces
 * this.
 */
package com.valnoza.ui.view.collection;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.ViewAnimUtils;

public class FlipAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Upper end of the animated value. It also drives the scale formula in onAnimationUpdate.
     */
    private static float maxRange = 200f;
    private boolean animating = false;
    private boolean forward;
    private FlipDragListener listener;
    private ImageView image;
    private boolean hideWhenDone;

    public FlipAnimator(boolean hideWhenDone) {
        this.hideWhenDone = hideWhenDone;
    }

    @TargetApi(11)
    public void playFlip(boolean forward, ImageView imageView, FlipDragListener listener) {
        // While a flip is running, a new request changes no fields. Its own listener gets
        // onFlipCancel with the requested direction, and the running flip carries on.
        if (animating) {
            if (listener != null) {
                listener.onFlipCancel(forward);
            }
            return;
        }

        this.forward = forward;
        this.listener = listener;
        this.image = imageView;
        animating = true;

        // The value runs from 0 to 200 over 400 ms. Each frame reaches onAnimationUpdate through
        // the update listener added below.
        ValueAnimator flipAnimation = ValueAnimator.ofFloat(0.0f, maxRange);
        flipAnimation.setStartDelay(0);
        flipAnimation.setDuration(400);
        flipAnimation.addListener(this);
        flipAnimation.addUpdateListener(this);

        flipAnimation.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        //开始时图标透明
        if (image != null) {
            image.setVisibility(View.VISIBLE);
            image.bringToFront();
            ViewAnimUtils.setViewAlpha(0, image);

            // Forward flips show icon_refresh. Backward flips show icon_retour.
            if (forward) {
                image.setImageResource(R.mipmap.icon_refresh);
            } else {
                image.setImageResource(R.mipmap.icon_retour);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The image is hidden only when the constructor asked for it. Otherwise it stays visible
        // at its final alpha and scale.
        if (image != null && hideWhenDone) {
            image.setVisibility(View.INVISIBLE);
        }
        // Both are cleared before the listener runs, so onFlipEnd may request another flip and keep
        // its image.
        animating = false;
        image = null;

        if (listener != null) {
            listener.onFlipEnd(forward);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel follows the same steps as end but calls onFlipCancel. Clearing image also makes
        // any later update frame a no-op, because of the null check there.
        if (image != null && hideWhenDone) {
            image.setVisibility(View.INVISIBLE);
        }
        animating = false;
        image = null;

        if (listener != null) {
            listener.onFlipCancel(forward);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value from 0 to 200 is passed as an int to ViewAnimUtils.setViewAlpha.
        Float p = (Float) valueAnimator.getAnimatedValue();
        if (p != null && image != null) {
            ViewAnimUtils.setViewAlpha(p.intValue(), image);

            // Scale shrinks as the value rises. At p = 0 it is 1 + 200 * 0.002 = 1.4. At p = 100
            // it is 1.2. At p = 200 it is 1.0.
            image.setScaleX(1.0f + (maxRange - p) * 0.002f);
            image.setScaleY(1.0f + (maxRange - p) * 0.002f);
        }
    }
}
