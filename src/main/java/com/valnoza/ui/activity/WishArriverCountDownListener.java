/*
 * Shows a countdown on the wish-arrival screen. Each tick writes the remaining time, formatted by
 * CommonUtils.formatCountDown, into countdownText. The finish hides that text.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

class WishArriverCountDownListener implements CountDownListener {
    final WishArriverActivity activity;

    WishArriverCountDownListener(WishArriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is made visible only if it is not already, so later ticks skip the
        // setVisibility call.
        if (activity.countdownText.getVisibility() != View.VISIBLE) {
            activity.countdownText.setVisibility(View.VISIBLE);
        }
        activity.countdownText.setText(CommonUtils.formatCountDown(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.countdownText.setVisibility(View.GONE);
    }
}
