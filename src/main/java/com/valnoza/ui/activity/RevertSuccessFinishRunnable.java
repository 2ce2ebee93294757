/*
 * Finishes the activity after setting RESULT_OK, so a caller waiting for its result receives
 * success.
 */
package com.valnoza.ui.activity;

import android.app.Activity;

/**
 * 结束
 */
class RevertSuccessFinishRunnable implements Runnable {
    RevertSuccessFinishRunnable(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
