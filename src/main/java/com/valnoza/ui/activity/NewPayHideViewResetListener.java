package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the target at animation end and also clears isSwitchingCard at that moment.
 */
class NewPayHideViewResetListener extends AnimatorListenerAdapter {
    final NewPayActivity activity;
    final View target;


    NewPayHideViewResetListener(NewPayActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.INVISIBLE);
        activity.isSwitchingCard = false;
    }
}
