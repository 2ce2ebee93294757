/*
 * Countdown for the deposit screen. It moves a progress bar and a minutes:seconds label, and shows
 * the timeout dialog when time runs out.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.CountDownTimer2;

class DepositCountDownTimer extends CountDownTimer2 {
    final DepositActivity activity;
    final long totalMillis;

    DepositCountDownTimer(DepositActivity activity, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onFinish() {
        // At the end the bar is set to the full total in seconds, and the label reads 00:00.
        activity.timeProgress.setProgress((int) (totalMillis / 1000));
        activity.timeText.setText("00:00");
        activity.showTimeoutDialog();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is elapsed whole seconds. For example, with totalMillis 300000 and 125000 left,
        // the bar shows 175 and the label is "2:" followed by timeFormat applied to 5.
        activity.timeProgress.setProgress((int) ((totalMillis - millisUntilFinished) / 1000));
        activity.timeText.setText(millisUntilFinished / (60000) + ":" +
                activity.timeFormat.format(millisUntilFinished % 60000 / 1000));
    }
}
