/*
 * Moves the app bar's bottom edge from MeBehavior.targetBottom back toward originalBottom as the
 * animation runs, using the interpolated fraction rather than the animated value.
 */
package com.valnoza.widget.behavior;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

class AppBarBottomListener implements ValueAnimator.AnimatorUpdateListener {
    final MeBehavior behavior;
    final AppBarLayout layout;

    AppBarBottomListener(final MeBehavior behavior, final AppBarLayout child) {
        this.behavior = behavior;
        this.layout = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Fraction 0 keeps targetBottom and fraction 1 gives originalBottom; with target 1800 and
        // original 1500, an elastic overshoot fraction of 1.25 yields 1425, briefly below the rest
        // position.
        layout.setBottom((int) (behavior.targetBottom - ((behavior.targetBottom - behavior.originalBottom) * animation.getAnimatedFraction())));
    }
}
