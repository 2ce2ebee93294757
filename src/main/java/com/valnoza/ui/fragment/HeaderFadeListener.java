package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;

/**
 * Same slide and fade as the translate listener; each animated integer is an X offset.
 */
class HeaderFadeListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final NewHomePageHelper helper;

    HeaderFadeListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = ((Integer) animator.getAnimatedValue()).intValue();
        // Example: hoverSlideDistance 200 and value 50 give alpha 150 / 200 * 130 + 125 = 222.
        this.helper.hoverImage.setTranslationX((float) value);
        // alpha runs from 125 at the full offset up to 255 at no offset
        this.helper.hoverImage.setImageAlpha((int) ((float) (this.helper.hoverSlideDistance - value) / ((float) this.helper.hoverSlideDistance * 1.0F) * 130.0F + 125.0F));
    }
}
