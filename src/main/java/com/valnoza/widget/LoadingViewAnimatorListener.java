/*
 * Writes each animation frame's value into a LoadingView's rotation and redraws the view, holding
 * the view through a weak reference.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

/**
 * AnimatorListener
 */
class LoadingViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private WeakReference<LoadingView> viewRef;

    /**
     * Constructor
     * @param view LoadingView
     */
    public LoadingViewAnimatorListener(LoadingView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The weak reference lets the view be garbage-collected while the animator still runs.
        // After that, each frame does nothing.
        LoadingView loadingView = viewRef.get();
        if (loadingView != null) {
            loadingView.rotation = (Float) animation.getAnimatedValue();
            loadingView.invalidate();
        }
    }
}
