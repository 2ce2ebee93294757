/*
 * Marks the sort panel open only when its show animation ends, leaving the flag false while it
 * runs.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final ShortListActivity activity;

    ShowAnimationListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.sortPanelOpen = true;
    }
}
