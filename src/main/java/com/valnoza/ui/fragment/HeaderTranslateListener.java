package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;

/**
 * Slides the hover image sideways; each animated integer is an X offset in pixels.
 */
class HeaderTranslateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final NewHomePageHelper helper;

    HeaderTranslateListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = ((Integer) animator.getAnimatedValue()).intValue();
        // Example: hoverSlideDistance 200 and value 100 give alpha 100 / 200 * 130 + 125 = 190.
        this.helper.hoverImage.setTranslationX((float) value);
        // alpha runs from 125 at the full offset up to 255 at no offset
        this.helper.hoverImage.setImageAlpha((int) ((float) (this.helper.hoverSlideDistance - value) / ((float) this.helper.hoverSlideDistance * 1.0F) * 130.0F + 125.0F));
    }
}
