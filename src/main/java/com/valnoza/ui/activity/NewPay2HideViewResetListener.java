/*
 * Animator listener that hides a given view when its animation ends and then clears the animating
 * field that NewPayActivity2 shares with it.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NewPay2HideViewResetListener extends AnimatorListenerAdapter {
    final NewPayActivity2 activity;
    final View target;


    NewPay2HideViewResetListener(NewPayActivity2 activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.INVISIBLE);
        // Cleared after the view is hidden, so animating turns false only once the target is
        // already invisible.
        activity.animating = false;
    }
}
