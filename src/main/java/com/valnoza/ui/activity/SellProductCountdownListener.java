package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

/**
 * Shows a running countdown in boxCountdownText: each tick writes the remaining milliseconds as
 * formatted text, and finishing hides the text with GONE.
 */
class SellProductCountdownListener implements CountDownListener {

    final SellProductActivity activity;

    SellProductCountdownListener(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Checking first avoids calling setVisibility on every tick once the text is already
        // shown.
        if (activity.boxCountdownText.getVisibility() != View.VISIBLE) {
            activity.boxCountdownText.setVisibility(View.VISIBLE);
        }
    activity.boxCountdownText.setText(CommonUtils.formatCountdown(millisUntilFinished));
}

    @Override
    public void onFinish() {
        activity.boxCountdownText.setVisibility(View.GONE);
    }

}
