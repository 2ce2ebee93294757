/*
 * Counts down on PopMainActivity, showing the seconds left in remainTimeView on each tick and
 * finishing the activity when the time runs out.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.widget.CountDownTimer2;

class PopMainCountDownTimer extends CountDownTimer2 {
    final PopMainActivity activity;

    PopMainCountDownTimer(PopMainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The division is integer division, so 4500 ms left shows 4 and 999 ms shows 0.
        int textSec = Math.round((int) millisUntilFinished / 1000);
        activity.remainTimeView.setText(activity.getString(R.string.appPop_auto_close, textSec));
    }
}
