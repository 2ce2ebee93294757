/*
 * When the sort panel's hide animation ends, removes the panel from layout and clears the sort
 * open flag, which stays true until then.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final ShortListActivity activity;

    HideAnimationListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.sortPanel.setVisibility(View.GONE);
        this.activity.sortPanelOpen = false;
    }
}
