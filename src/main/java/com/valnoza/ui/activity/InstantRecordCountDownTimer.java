/*
 * Does nothing on each tick; when the given time runs out, it dismisses activity.passwordDialog
 * and then reloads the activity's data through getDefaultData.
 */
package com.valnoza.ui.activity;

import android.os.CountDownTimer;

class InstantRecordCountDownTimer extends CountDownTimer {
    final InstantRecordActivity activity;

    InstantRecordCountDownTimer(InstantRecordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.passwordDialog.dismiss();
        activity.getDefaultData();
    }
}
