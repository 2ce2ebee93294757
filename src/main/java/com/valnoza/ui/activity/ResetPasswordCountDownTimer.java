/*
 * Drives the countdown on getCodeButton. Each tick shows the remaining whole seconds followed by a
 * string resource, and the finish restores the resend text and re-enables the button.
 */
package com.valnoza.ui.activity;

import android.os.CountDownTimer;

import com.valnoza.R;

class ResetPasswordCountDownTimer extends CountDownTimer {
    final InstantResetPasswordActivity activity;

    ResetPasswordCountDownTimer(InstantResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 4,999 ms left shows as 4.
        activity.getCodeButton.setText(l / 1000 + activity.getString(R.string.one_common_instant2rd_step_regain));
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(activity.getString(R.string.one_common_instant2_resend));
        activity.getCodeButton.setEnabled(true);
    }
}
