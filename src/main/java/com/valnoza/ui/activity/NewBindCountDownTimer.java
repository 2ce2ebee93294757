/*
 * Countdown on NewBindActivity's get-code button. Each tick shows the remaining whole seconds
 * followed by the send_code_six text. Finishing restores the dialog_btn text and re-enables the
 * button.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.widget.CountDownTimer2;

class NewBindCountDownTimer extends CountDownTimer2 {
    final NewBindActivity activity;

    NewBindCountDownTimer(NewBindActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(activity.getString(R.string.dialog_btn));
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59500 ms left shows 59.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + activity.getString(R.string.send_code_six));
    }
}
