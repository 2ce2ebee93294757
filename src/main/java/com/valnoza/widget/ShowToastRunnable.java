/*
 * Runs on the UI thread after a download error, hiding any progress dialog and showing the error
 * text as a short Toast.
 */
package com.valnoza.widget;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

    final BeautyDownloadListener outer;
    final String message;

    ShowToastRunnable(BeautyDownloadListener listener, String s) {
        outer = listener;
        message = s;
    }

    @Override
    public void run() {
        if (outer.owner.outer.pannel.waitDialog != null) {
            // Unlike the success path, waitDialog is left set rather than cleared.
            outer.owner.outer.pannel.waitDialog.dismiss();
        }
        Toast.makeText(outer.owner.outer.pannel.activity, message, Toast.LENGTH_SHORT).show();
    }
}
