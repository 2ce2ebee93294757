/*
 * Marks the filter panel open only once its show animation has finished, so the flag stays false
 * during the animation.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FilterShowAnimationListener extends AnimatorListenerAdapter {
    final ShortListActivity activity;

    FilterShowAnimationListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.filterPanelOpen = true;
    }
}
