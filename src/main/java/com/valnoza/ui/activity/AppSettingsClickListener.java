/*
 * Button handler for the settings prompt built by LookPermissionCallback; a click only dismisses
 * the dialog.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class AppSettingsClickListener implements DialogInterface.OnClickListener {
    final LookPermissionCallback outer;

    AppSettingsClickListener(LookPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
