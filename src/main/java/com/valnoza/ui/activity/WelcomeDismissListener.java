/*
 * Dialog button handler used by WelcomePermissionListener2. It dismisses the dialog and finishes
 * every activity that ActivityStackManager tracks.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.valnoza.base.ActivityStackManager;

class WelcomeDismissListener implements DialogInterface.OnClickListener {
    final WelcomePermissionListener2 owner;

    WelcomeDismissListener(WelcomePermissionListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ActivityStackManager.finishAll();
    }
}
