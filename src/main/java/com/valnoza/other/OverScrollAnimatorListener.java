/*
 * Clears the behavior's isAnimating flag when an over-scroll animation finishes.
 */
package com.valnoza.other;

import android.animation.Animator;

class OverScrollAnimatorListener implements Animator.AnimatorListener {
    final AppBarLayoutOverScrollViewBehavior behavior;

    OverScrollAnimatorListener(AppBarLayoutOverScrollViewBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * Cancelling still clears the flag, because Animator.cancel also dispatches onAnimationEnd.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        behavior.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
