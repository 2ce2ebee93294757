/*
 * On each animation frame, sets PublishImageView's translationY to the animator's current value.
 * That value must be an Integer for the int cast to succeed.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

class PublishImageOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {

    final PublishImageView view;

    PublishImageOffsetUpdater(PublishImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int nextValue = (int) animation.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setTranslationY(view, nextValue);
    }
}
