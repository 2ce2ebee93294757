/*
 * Finishes a width animation on the settle screen. It hides the dot progress view when the width
 * has reached zero and the first discount is not flagged. When collapsing, it also picks which
 * discount text layout to show.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SettleAnimationEndListener extends AnimatorListenerAdapter {
    final SuitcasingClothesSettleActivity activity;
    final int action;
    final boolean expanded;
    final ViewGroup.LayoutParams params;

    SettleAnimationEndListener(SuitcasingClothesSettleActivity activity, ViewGroup.LayoutParams params, boolean expanded, int action) {
        this.activity = activity;
        this.params = params;
        this.expanded = expanded;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Short-circuit evaluation means discount.get(0) runs only when the width is 0 or less. So
        // an empty discount list throws only at the end of a collapse.
        if (this.params.width <= 0 && !this.activity.orderData.discount.get(0).key) {
            this.activity.dotProgressView.setVisibility(View.GONE);
        }

        if (!this.expanded) {
            // action 1 picks two texts, 2 picks three, and any other value picks four. For
            // example, action 0 shows four.
            if (this.action == 1) {
                this.activity.setTwoDiscountTexts();
            } else if (this.action == 2) {
                this.activity.setThreeDiscountTexts();
            } else {
                this.activity.setFourDiscountTexts();
            }
        }

    }
}
