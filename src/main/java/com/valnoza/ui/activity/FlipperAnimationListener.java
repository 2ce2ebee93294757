/*
 * Runs when a view property animation on StyleCollectionActivity ends and hands control to the
 * activity's flipper. It advances the flipper one child with a fade-out, sets a fade-in, starts
 * auto-flipping, and then starts the dot animation.
 */
package com.valnoza.ui.activity;

import androidx.core.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.AnimationUtils;

class FlipperAnimationListener implements ViewPropertyAnimatorListener {
    final StyleCollectionActivity activity;

    FlipperAnimationListener(StyleCollectionActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
        this.activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(this.activity.mActivity, android.R.anim.fade_out));
        // The out animation is set before showNext, so this first switch already fades out. The in
        // animation is set only afterward, so it applies from the next flip on.
        this.activity.flipper.showNext();
        this.activity.flipper.setInAnimation(AnimationUtils.loadAnimation(this.activity.mActivity, android.R.anim.fade_in));
        this.activity.flipper.setFlipInterval(2400);
        this.activity.flipper.setAutoStart(true);
        this.activity.flipper.startFlipping();
        this.activity.startDotAnimation();
    }

    public void onAnimationCancel(View view) {
    }
}
