/*
 * View callback that stops a pending hide of a ShowPointLayout.
 */
package com.valnoza.utils;

import android.view.View;

class HidePointListener implements ViewConsumer {
    final ActivityUtil activityUtil;
    final ActivityUtil.ShowPointLayout layout;
    final Runnable hideTask;

    HidePointListener(ActivityUtil activityUtil, ActivityUtil.ShowPointLayout layout, Runnable hideTask) {
        this.activityUtil = activityUtil;
        this.layout = layout;
        this.hideTask = hideTask;
    }

    @Override
    public void accept(View v) {
        // Cancels hideTask if it was posted to this layout and has not run yet, then stops any
        // animation on the layout; the view argument is not read.
        layout.removeCallbacks(hideTask);
        layout.clearAnimation();
    }
}
