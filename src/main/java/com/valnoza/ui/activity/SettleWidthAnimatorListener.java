/*
 * Drives a view's width from an int animator on the settle screen, one frame at a time.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class SettleWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SuitcasingClothesSettleActivity activity;
    final ViewGroup.LayoutParams params;
    final View view;

    SettleWidthAnimatorListener(SuitcasingClothesSettleActivity activity, ViewGroup.LayoutParams params, View view) {
        this.activity = activity;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as ofInt does. A float animator throws
        // ClassCastException here.
        this.params.width = (Integer) animator.getAnimatedValue();
        // Setting the params again requests a new layout; changing the width alone would not
        // redraw the view.
        this.view.setLayoutParams(this.params);
    }
}
