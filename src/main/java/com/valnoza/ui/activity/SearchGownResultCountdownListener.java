/*
 * Drives the countdown label. Each tick makes it visible if needed and shows the remaining
 * milliseconds formatted by CommonUtils.formatTime, and the finish callback hides it.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

/**
 * 倒计时结束
 */
class SearchGownResultCountdownListener implements CountDownListener {
    SearchGownResultCountdownListener(SearchGownResultActivity activity) {
        this.activity = activity;
    }

    final SearchGownResultActivity activity;

    @Override
    public void onFinish() {
        activity.countdownText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millUntilFinished) {
        // Visibility is set only when it differs, so repeated ticks only update the text.
        if (activity.countdownText.getVisibility() != View.VISIBLE) {
            activity.countdownText.setVisibility(View.VISIBLE);
        }
        activity.countdownText.setText(CommonUtils.formatTime(millUntilFinished));
    }
}
