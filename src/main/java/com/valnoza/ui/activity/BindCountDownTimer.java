/*
 * Drives the bind screen's code button during a countdown. Each tick writes the seconds left, and
 * the finish restores the SMS-check label and enables the button.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.widget.CountDownTimer2;

class BindCountDownTimer extends CountDownTimer2 {
    final BindActivity activity;

    BindCountDownTimer(BindActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(activity.getString(R.string.yis_sms_check));
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4999 ms shows as 4 followed by the seconds
        // suffix.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + activity.getString(R.string.yis_bind_second));
    }
}
