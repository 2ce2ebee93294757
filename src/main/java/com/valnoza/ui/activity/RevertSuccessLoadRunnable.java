/*
 * When run, switches the activity's status view to its loading state; it holds no state besides
 * the activity.
 */
package com.valnoza.ui.activity;

/**
 * 显示加载中状态
 */
class RevertSuccessLoadRunnable implements Runnable {
    RevertSuccessLoadRunnable(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    @Override
    public void run() {
        activity.statusView.showLoading();
    }
}
