/*
 * Receives download progress, errors and success for one beauty item at a given list position, and
 * turns each into a Runnable posted to the panel's activity UI thread. The panel's activity must
 * be an Activity for these casts to work.
 */
package com.valnoza.widget;

import android.app.Activity;

import com.valnoza.utils.ProgressCallback;

class BeautyDownloadListener implements ProgressCallback {

    final BeautySettingPannel$2$1 owner;
    final int position;

    BeautyDownloadListener(BeautySettingPannel$2$1 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onProgress(int i) {
        ((Activity)owner.outer.pannel.activity).runOnUiThread(new DownloadProgressRunnable(this, i));
    }

    @Override
    public void onError(String s) {
        ((Activity)owner.outer.pannel.activity).runOnUiThread(new ShowToastRunnable(this, s));
    }

    @Override
    public void onSuccess(String s) {
        // The value and the preference write happen on whatever thread calls onSuccess, before the
        // UI work is posted. apply writes to disk in the background.
        owner.outer.pannel.itemInfo.value = s;
        owner.outer.pannel.sharedPreferences.edit().putString(owner.outer.pannel.itemInfo.key, s).apply();
        ((Activity)owner.outer.pannel.activity).runOnUiThread(new DismissProgressRunnable(this));
    }
}
