/*
 * Click handler for the dialog that WelcomeLocationPermissionListener shows after a blocking
 * denial. It dismisses the dialog and then calls ActivityStackManager.finishAll().
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.valnoza.base.ActivityStackManager;

class WelcomeLocationDenyDialogClickListener implements DialogInterface.OnClickListener {
    final WelcomeLocationPermissionListener parent;

    WelcomeLocationDenyDialogClickListener(WelcomeLocationPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStackManager.finishAll();
    }
}
