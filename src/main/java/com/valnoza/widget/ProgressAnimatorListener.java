/*
 * Pushes each int frame of a ValueAnimator into a CircleProgressView as its progress.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleProgressView progressView;

    ProgressAnimatorListener(CircleProgressView view) {
        progressView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, for example ValueAnimator.ofInt; a float
        // animator makes this cast throw.
        int i = ((Integer)animator.getAnimatedValue()).intValue();
        progressView.setProgress(i);
    }
}
