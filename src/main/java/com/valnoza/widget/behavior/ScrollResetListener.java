/*
 * Clears MeBehavior.animating when the return animation ends, letting onNestedPreScroll stretch
 * again and animateBack run on the next release.
 */
package com.valnoza.widget.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollResetListener extends AnimatorListenerAdapter {
    final MeBehavior behavior;

    ScrollResetListener(final MeBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        behavior.animating = false;
    }
}
