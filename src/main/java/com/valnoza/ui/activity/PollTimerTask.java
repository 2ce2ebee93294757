package com.valnoza.ui.activity;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final AccountWithdrawActivity activity;

    PollTimerTask(AccountWithdrawActivity accountWithdrawActivity) {
        this.activity = accountWithdrawActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Runs on the Timer's thread and only posts message 5. The actual work is left to
        // countdownHandler.
        this.activity.countdownHandler.sendEmptyMessage(5);
    }
}
