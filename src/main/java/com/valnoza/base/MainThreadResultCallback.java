/*
 * Forwards each screenshot event to the activity's UI thread, where a ScreenshotDialogTask runs
 * with the file path and class name.
 */
package com.valnoza.base;

import com.valnoza.other.screenshot.ScreenshotListener;

class MainThreadResultCallback implements ScreenshotListener {

    final BaseActivity activity;

    MainThreadResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenshot(String className, long msgId, String filePath) {
        activity.runOnUiThread(new ScreenshotDialogTask(this, filePath, className));
    }

}
