/*
 * Animation listener used through a CollectFlipDetailClickListener: touch input on the drag view
 * is cut off while the animation runs, and at the end the activity advances to the next item,
 * restores full opacity and reattaches the drag touch listener.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;

class FlipEndListener implements Animator.AnimatorListener {
        final CollectFlipDetailClickListener outer;

        FlipEndListener(CollectFlipDetailClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            outer.activity.dragView.setOnTouchListener(null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            outer.activity.advanceItem();
            outer.activity.dragView.setAlpha(1.0F);
            outer.activity.dragView.setOnTouchListener(outer.activity.dragTouchListener);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
