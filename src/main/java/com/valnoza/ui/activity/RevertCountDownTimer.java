/*
 * Shows the time left on the revert screen as minutes and seconds. When time runs out, it hides
 * the countdown text and asks the activity to show its cancel dialog. Both callbacks first check
 * that the activity is still alive.
 */
package com.valnoza.ui.activity;

import android.view.View;

import java.text.DecimalFormat;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CountDownTimer2;

class RevertCountDownTimer extends CountDownTimer2 {
    final RevertActivity activity;
    final DecimalFormat format;

    RevertCountDownTimer(final RevertActivity activity1, long l, long l1, DecimalFormat format) {
        super(l, l1);
        activity = activity1;
        this.format = format;
    }

    @Override
    public void onFinish() {
        if (!CommonUtils.isActivityAlive(activity.mActivity)) {
            cancel();
            return;
        }
        activity.countdownText.setVisibility(View.GONE);
        activity.showCancelDialog();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!CommonUtils.isActivityAlive(activity.mActivity)) {
            cancel();
        }
        // For example, 125000 ms gives 125000 / 60000 = 2 minutes and 125000 % 60000 / 1000 = 5
        // seconds, shown as "2:" plus the 5 passed through the supplied DecimalFormat.
        activity.countdownText.setText(String.valueOf(millisUntilFinished / 60000L) + ":" + format.format(millisUntilFinished % 60000L / 1000L));
    }
}
