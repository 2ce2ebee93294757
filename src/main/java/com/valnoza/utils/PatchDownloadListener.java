/*
 * Download listener that, once a patch file finishes downloading, schedules its installation on
 * the given activity's UI thread; progress and error reports are ignored.
 */
package com.valnoza.utils;

import android.app.Activity;

import com.valnoza.other.b.DownloadError;
import com.valnoza.other.b.DownloadListener;

final class PatchDownloadListener implements DownloadListener {
    final Activity activity;
    final String patchPath;

    PatchDownloadListener(Activity activity, String patchPath) {
        this.activity = activity;
        this.patchPath = patchPath;
    }

    @Override
    public void onProgress(int progress, long cur, long total) {

    }

    @Override
    public void onComplete() {

        // The install task reads patchPath back from this listener, so the path is fixed at
        // construction.
        activity.runOnUiThread(new PatchInstallTask(this));
    }

    @Override
    public void onError(DownloadError downloadError) {
    }
}
