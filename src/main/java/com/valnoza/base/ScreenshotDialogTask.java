/*
 * Shows the screenshot share dialog for a saved image path, but only if the owner's current
 * activity still matches the name captured when the task was made; otherwise it does nothing.
 */
package com.valnoza.base;

/**
 * desc   : 截屏分享任务
 */

class ScreenshotDialogTask implements Runnable {


    final MainThreadResultCallback owner;
    final String activityName;
    final String screenshotPath;

    ScreenshotDialogTask(MainThreadResultCallback owner, String activityName, String screenshotPath) {
        this.owner = owner;
        this.activityName = activityName;
        this.screenshotPath = screenshotPath;
    }

    @Override
    public void run() {

        if (owner.activity.mActivity.toString().equals(activityName)) {
            owner.activity.showScreenshotDlg(screenshotPath);
        }
    }
}
