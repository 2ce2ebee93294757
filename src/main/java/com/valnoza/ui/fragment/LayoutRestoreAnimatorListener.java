/*
 * Last step of the width animation: when the slide back ends, it writes the owner's targetWidth
 * into the owner's layout params and sets them again on the RecyclerView, so the view lays out at
 * that width.
 */
package com.valnoza.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LayoutRestoreAnimatorListener extends AnimatorListenerAdapter {
    final ExpandWidthAnimatorListener owner;

    LayoutRestoreAnimatorListener(ExpandWidthAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator restoreAnimation) {
        owner.params.width = owner.targetWidth;
        owner.recyclerView.setLayoutParams(owner.params);
    }
}
