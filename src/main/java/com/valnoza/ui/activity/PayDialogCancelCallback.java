/*
 * Single-button callback for a dialog: a click dismisses the dialog and makes no other change to
 * the pay activity.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PayDialogCancelCallback implements MaterialDialog.SingleButtonCallback {
    final NewPayActivity activity;

    PayDialogCancelCallback(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
