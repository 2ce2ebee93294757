/*
 * Receives DownloadManager callbacks for the update download and moves them to the UI thread. Each
 * progress value goes to ProgressRunnable and completion goes to InstallRunnable; errors are
 * ignored.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.view.View;

import com.valnoza.other.b.DownloadError;
import com.valnoza.other.b.DownloadListener;
import com.valnoza.widget.numberprogressbar.NumberProgressBar;

final class DownloadProgressListener implements DownloadListener {
    final Activity activity;
    final NumberProgressBar progressBar;
    final String apkPath;
    final View actionView;

    DownloadProgressListener(Activity activity, NumberProgressBar progressBar, String apkPath, View actionView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.apkPath = apkPath;
        this.actionView = actionView;
    }

    @Override
    public void onProgress(int progress, long downloadedBytes, long totalBytes) {
        this.activity.runOnUiThread(new ProgressRunnable(this, progress));
    }

    @Override
    public void onComplete() {
        // Without an SD card, UpdateUtils stores the APK in the app's cache directory, so the file
        // is given mode 644 before installation.
        if (!CommonUtils.isSdCardAvailable()) {
            CommonUtils.chmod("644", this.apkPath);
        }
        this.activity.runOnUiThread(new InstallRunnable(this));
    }

    @Override
    public void onError(DownloadError error) {
    }
}
