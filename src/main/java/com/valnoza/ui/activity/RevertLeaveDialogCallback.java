package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Leave prompt of RevertActivity (showLeaveDialog, built with autoDismiss(false)): the positive button
 * closes the dialog and leaves the page, the negative one only closes the dialog.
 */
class RevertLeaveDialogCallback extends MaterialDialog.ButtonCallback {
    final RevertActivity activity;

    RevertLeaveDialogCallback(RevertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
