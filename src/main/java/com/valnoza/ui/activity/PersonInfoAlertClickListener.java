/*
 * Button listener for the settings alert shown by PersonInfoPermissionCallback; a click only
 * dismisses the dialog, whichever button was pressed.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class PersonInfoAlertClickListener implements DialogInterface.OnClickListener {

    final PersonInfoPermissionCallback permissionCallback;

    PersonInfoAlertClickListener(PersonInfoPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
