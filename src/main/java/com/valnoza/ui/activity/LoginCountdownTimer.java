/*
 * Drives the text of the login code button during a countdown. Each tick shows the remaining whole
 * seconds; when time runs out, the button is enabled again with its normal label.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.CountDownTimer2;

class LoginCountdownTimer extends CountDownTimer2 {
    private final NewLoginActivity activity;
    private final StringBuffer buffer;

    LoginCountdownTimer(NewLoginActivity activity, long millisInFuture, long countDownInterval, StringBuffer buffer) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.buffer = buffer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The shared buffer is emptied and reused on each tick. Integer division drops the
        // remainder, so 4999 ms left shows "4秒".
        buffer.setLength(0);
        buffer.append(millisUntilFinished / 1000);
        buffer.append("秒");
        activity.codeButton.setText(buffer.toString());
    }

    @Override
    public void onFinish() {
        activity.codeButton.setEnabled(true);
        activity.codeButton.setText(activity.getString(2131297145));
    }
}
