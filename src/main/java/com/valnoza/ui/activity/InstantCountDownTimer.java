/*
 * Drives the countdown on threeGetCodeButton. Each tick shows the remaining whole seconds followed
 * by a string resource, and the finish restores the resend text and re-enables the button.
 */
package com.valnoza.ui.activity;

import android.os.CountDownTimer;

import com.valnoza.R;

class InstantCountDownTimer extends CountDownTimer {
    final InstantActivity activity;

    InstantCountDownTimer(InstantActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59,400 ms left shows as 59.
        activity.threeGetCodeButton.setText(l / 1000 + activity.getString(R.string.one_common_instant2rd_step_regain));
    }

    @Override
    public void onFinish() {
        activity.threeGetCodeButton.setText(activity.getString(R.string.one_common_instant2_resend));
        activity.threeGetCodeButton.setEnabled(true);
    }
}
