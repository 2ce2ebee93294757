/*
 * Applies one download percentage to the dialog's progress bar on the UI thread, setting the
 * maximum back to 100 each time.
 */
package com.valnoza.utils;

class ProgressRunnable implements Runnable {
    final DownloadProgressListener listener;
    final int progress;

    ProgressRunnable(DownloadProgressListener downloadProgressListener, int progress) {
        this.listener = downloadProgressListener;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.listener.progressBar.setMax(100);
        this.listener.progressBar.setProgress(this.progress);
    }
}
