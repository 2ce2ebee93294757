/*
 * Processes the tick messages that BindPhoneCountDownTask posts. Each message 1 lowers the
 * activity's secondsLeft by one and writes the value into the send button.
 */
package com.valnoza.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.valnoza.R;

class BindPhoneCountDownHandler extends Handler {
    final BindPhoneActivity activity;

    BindPhoneCountDownHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.secondsLeft--;
                activity.sendCodeButton.setText(activity.secondsLeft + activity.getString(R.string.yis_bind_second));
                // The decremented count is written first, so going from 1 to 0 briefly sets "0"
                // plus the suffix before the try-again label replaces it. countDownTimer is
                // cancelled only when it is set.
                if (activity.secondsLeft <= 0) {
                    activity.sendCodeButton.setText(activity.getString(R.string.yis_try_again));
                    activity.sendCodeButton.setEnabled(true);
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                    }
                }
                break;
        }
    }
}
