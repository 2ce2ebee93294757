/*
 * Positive-button handler for the update dialog that installs the APK at apkPath. Because the
 * dialog is built with autoDismiss(false), it stays open and the button can be tapped again.
 */
package com.valnoza.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

final class UpdateInstallCallback extends MaterialDialog.ButtonCallback {
    final Activity activity;
    final String apkPath;

    UpdateInstallCallback(Activity activity, String apkPath) {
        this.activity = activity;
        this.apkPath = apkPath;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        UpdateUtils.installApk(this.activity, this.apkPath);
    }
}
