/*
 * Click handler for the camera-permission alert raised by LogisticFeedbackPermissionCallback.
 * Whichever button is pressed, it only dismisses the dialog.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class LogisticFeedbackDialogClickListener implements DialogInterface.OnClickListener {
    final LogisticFeedbackPermissionCallback outer;

    LogisticFeedbackDialogClickListener(LogisticFeedbackPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
