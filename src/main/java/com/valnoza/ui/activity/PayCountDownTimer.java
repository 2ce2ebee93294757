/*
 * Counts down the payment time in PayExpressActivity's timeView as minutes and seconds. When the
 * countdown ends it moves to order success, and it cancels itself once the activity is no longer
 * alive.
 */
package com.valnoza.ui.activity;

import java.text.DecimalFormat;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CountDownTimer2;

class PayCountDownTimer extends CountDownTimer2 {

    final PayExpressActivity activity;
    final DecimalFormat formatter;

    PayCountDownTimer(PayExpressActivity activity, long millisInFuture, long countDownInterval, DecimalFormat formatter) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.formatter = formatter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(!CommonUtils.isActivityAlive(activity.mActivity)){
            cancel();
        }
        // Example: 125000 ms gives 125000 / 60000 = 2 minutes and 125000 % 60000 / 1000 = 5
        // seconds, each formatted by formatter and joined by a colon.
        activity.timeView.setText(formatter.format(millisUntilFinished / 60000) + ":" + formatter.format(millisUntilFinished % 60000 / 1000));
    }

    @Override
    public void onFinish() {
        if(!CommonUtils.isActivityAlive(activity.mActivity)){
            cancel();
            return;
        }
        activity.navigateToOrderSuccess();
    }
}
