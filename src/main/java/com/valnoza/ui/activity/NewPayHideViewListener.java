/*
 * Animator listener that sets a given view to INVISIBLE when its animation ends, so the view keeps
 * its layout space but is no longer drawn.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NewPayHideViewListener extends AnimatorListenerAdapter {

    final NewPayActivity activity;
    final View target;

    NewPayHideViewListener(NewPayActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.INVISIBLE);
    }
}
