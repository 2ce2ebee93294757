/*
 * Drives the short list's countdown label: each tick makes it visible if needed and shows the
 * remaining time formatted by CommonUtils, and finishing hides it.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

class ShortListTimerListener implements CountDownListener {
    final ShortListActivity activity;

    ShortListTimerListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.countdownText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Visibility is set only when it differs, avoiding a change on every tick.
        if (this.activity.countdownText.getVisibility() != View.VISIBLE) {
            this.activity.countdownText.setVisibility(View.VISIBLE);
        }
        this.activity.countdownText.setText(CommonUtils.formatCountdown(millisUntilFinished));
    }
}
