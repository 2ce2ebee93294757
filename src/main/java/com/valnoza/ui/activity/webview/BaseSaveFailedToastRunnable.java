/*
 * Shows a short toast with a fixed save-failure message on the activity, as a Runnable that can be
 * posted to the main thread.
 */
package com.valnoza.ui.activity.webview;

import android.widget.Toast;

class BaseSaveFailedToastRunnable implements Runnable {
    final WebViewActivity activity;

    BaseSaveFailedToastRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.mActivity, "保存失败", Toast.LENGTH_SHORT).show();
    }
}
