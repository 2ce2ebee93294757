/*
 * Moves an ImageView along X by the animator's integer value and fades it in proportion to how
 * much of distance it has covered.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class ImageFadeAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final ProductDetailActivity activity;
    final int distance;
    final ImageView imageView;

    ImageFadeAnimatorListener(ProductDetailActivity activity, int i, ImageView imageView) {
        this.activity = activity;
        distance = i;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Fades out while sliding, but never below 20% opacity
        float alpha = (1.0F - ((float) i * 1.0F) / (float) distance) < 0.2F ? 0.2F : 1.0F - ((float) i * 1.0F) / (float) distance;
        imageView.setTranslationX(i);
        // For example, with distance 100, value 50 gives alpha 0.5 and image alpha 127; value 90
        // gives 0.1, which is raised to 0.2, so 51.
        imageView.setImageAlpha((int) (255F * alpha));
    }
}
