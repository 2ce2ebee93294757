/*
 * Click handler for the denial dialog that WelcomePermissionListener shows. It dismisses the
 * dialog and then calls ActivityStackManager.finishAll().
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.valnoza.base.ActivityStackManager;

class WelcomeDenyDialogClickListener implements DialogInterface.OnClickListener {
    final WelcomePermissionListener parent;

    WelcomeDenyDialogClickListener(WelcomePermissionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStackManager.finishAll();
    }
}
