/*
 * Dialog button handler for the welcome screen's permission alert. It dismisses the dialog and
 * finishes every activity that ActivityStackManager tracks.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.valnoza.base.ActivityStackManager;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final WelcomePermissionCallback owner;

    PermissionDialogListener(WelcomePermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ActivityStackManager.finishAll();
    }
}
