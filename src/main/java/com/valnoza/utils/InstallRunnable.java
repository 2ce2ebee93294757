/*
 * Runs on the UI thread once the download completes. It starts installation, then shows the
 * dialog's action button so the user can install again.
 */
package com.valnoza.utils;

import android.view.View;

class InstallRunnable implements Runnable {
    final DownloadProgressListener listener;

    InstallRunnable(DownloadProgressListener downloadProgressListener) {
        this.listener = downloadProgressListener;
    }

    @Override
    public void run() {
        UpdateUtils.installApk(this.listener.activity, this.listener.apkPath);
        this.listener.actionView.setVisibility(View.VISIBLE);
    }
}
