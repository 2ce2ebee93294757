/*
 * Animation update listener that slides the recommend fragment's hover image sideways and fades it
 * as it moves.
 */
package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;

/**
 * 推荐
 *
 */
class HomeRecommendAlphaAnimator implements ValueAnimator.AnimatorUpdateListener {

    final HomeRecommendFragment fragment;

    HomeRecommendAlphaAnimator(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        fragment.hoverImage.setTranslationX(currentValue);
        // Alpha falls linearly from 255 at value 0 to 125 at hoverOffset; with hoverOffset 100 and
        // value 50 it is 0.5 * 130 + 125 = 190.
        fragment.hoverImage.setImageAlpha((int) ((fragment.hoverOffset - currentValue) / (1.0f * fragment.hoverOffset) * 130 + 125));
    }
}
