/*
 * Closes the storage-permission alert on any button press; the dialog is dismissed whichever
 * button was chosen.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class PermissionRationaleClickListener implements DialogInterface.OnClickListener {

    final CommentPermissionCallback parent;

    PermissionRationaleClickListener(CommentPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
