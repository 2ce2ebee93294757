/*
 * Animator listener for the fling. It disables the view while it moves and, when the animation
 * stops, releases the FlipFlingAnimator's view and flag before telling its callback.
 */
package com.valnoza.ui.view.collection;

import android.animation.Animator;

class FlipFlingListener implements Animator.AnimatorListener{

    final FlipFlingStarter starter;

    FlipFlingListener(FlipFlingStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        starter.animator.view.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a normal end undoes translation, rotation and alpha and calls resetState. This
        // leaves the view reusable at full opacity after the fade-out.
        starter.animator.view.setTranslationX(0);
        starter.animator.view.setTranslationY(0);
        starter.animator.view.setRotation(0);
        starter.animator.view.setAlpha(1);
        starter.animator.view.resetState();
        starter.animator.view.setEnabled(true);
        // The view and flag are cleared before onFlingDone. That way the callback can start
        // another fling, which fling would otherwise ignore.
        starter.animator.view = null;
        starter.animator.flinging = false;
        starter.animator.listener.onFlingDone();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel skips the property reset. The view keeps the margins and alpha of its last
        // frame, but it is still re-enabled and freed, and the callback is told.
        starter.animator.view.setEnabled(true);
        starter.animator.view = null;
        starter.animator.flinging = false;
        starter.animator.listener.onFlingDone();
    }
    @Override
    public void onAnimationRepeat(Animator animation) {}
}
