/*
 * Listener for the return animation. It disables the view while it moves, then re-enables it and
 * clears the animator's flag when it stops.
 */
package com.valnoza.ui.view.collection;

import android.animation.Animator;

class FlipReturnListener implements Animator.AnimatorListener{

    final FlipReturnStarter starter;

    FlipReturnListener(FlipReturnStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        starter.animator.view.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a full end resets state and sets the transition to 0. That matches the last frame,
        // where p.x equals targetX. The callback is optional and may be null.
        starter.animator.view.resetState();
        starter.animator.view.setTransition(0);
        starter.animator.view.setEnabled(true);
        // The flag is cleared before onReturned so the callback can call returnToStart again.
        starter.animator.animating = false;

        if (starter.animator.callback != null) {
            starter.animator.callback.onReturned();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // On cancel the view keeps its last frame's margins and transition, but onReturned is
        // still called.
        starter.animator.view.setEnabled(true);
        starter.animator.animating = false;

        if (starter.animator.callback != null) {
            starter.animator.callback.onReturned();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
