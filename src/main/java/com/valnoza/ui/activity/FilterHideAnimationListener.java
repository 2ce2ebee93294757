/*
 * When the filter panel's hide animation ends, removes the panel from layout and clears its open
 * flag, which therefore stays true while the animation runs.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FilterHideAnimationListener extends AnimatorListenerAdapter {
    final ShortListActivity activity;

    FilterHideAnimationListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.filterPanel.setVisibility(View.GONE);
        this.activity.filterPanelOpen = false;
    }
}
