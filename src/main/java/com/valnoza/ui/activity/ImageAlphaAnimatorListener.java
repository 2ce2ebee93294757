/*
 * Slides an image sideways and fades it in step with an integer ValueAnimator whose values run
 * toward maxDistance.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class ImageAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final NewProductDetailActivity activity;
    /**
     * Used as the divisor for the fade, so it must be non-zero.
     */
    final int maxDistance;
    final ImageView imageView;

    ImageAlphaAnimatorListener(NewProductDetailActivity activity, int maxDistance, ImageView imageView) {
        this.activity = activity;
        this.maxDistance = maxDistance;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must be built with int values; the Integer cast throws for float values.
        int value = (Integer) valueAnimator.getAnimatedValue();
        // Alpha falls linearly with distance. With maxDistance 200, a value of 100 gives 0.5 and
        // an image alpha of 127. From 160 on it would fall below 0.2, so it is held at 0.2, which
        // is image alpha 51.
        float alpha = 1.0f - (float) value * 1.0f / (float) maxDistance;
        if (alpha < 0.2f) alpha = 0.2f;
        imageView.setTranslationX(value);
        imageView.setImageAlpha((int) (255 * alpha));
    }
}
