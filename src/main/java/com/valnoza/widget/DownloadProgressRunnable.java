/*
 * Runs on the UI thread for each progress report, showing the panel's WaitDialog and writing the
 * progress number into it.
 */
package com.valnoza.widget;

import android.util.Log;

class DownloadProgressRunnable implements Runnable {

    final BeautyDownloadListener outer;
    final int progress;

    DownloadProgressRunnable(BeautyDownloadListener listener, int i) {
        outer = listener;
        progress = i;
    }

    @Override
    public void run() {
        Log.i("BeautySettingPannel", (new StringBuilder()).append("onDownloadProgress, progress = ").append(progress).toString());
        // The dialog is made lazily on the first report. It is non-cancelable, so the user cannot
        // close it before the download ends.
        if (outer.owner.outer.pannel.waitDialog == null) {
            outer.owner.outer.pannel.waitDialog = new WaitDialog();
            outer.owner.outer.pannel.waitDialog.initView(outer.owner.outer.pannel.activity, "");
            outer.owner.outer.pannel.waitDialog.setCancelable(false);
            outer.owner.outer.pannel.waitDialog.setCanceledOnTouchOutside(false);
            outer.owner.outer.pannel.waitDialog.show();
        }
        // The message is just the integer as text, for example "42".
        outer.owner.outer.pannel.waitDialog.setMessage((new StringBuilder()).append(progress).append("").toString());
    }
}
