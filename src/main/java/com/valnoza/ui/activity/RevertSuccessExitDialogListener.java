/*
 * Handles the two buttons of an exit prompt. The negative button closes the dialog and finishes
 * the activity, while the positive button only closes the dialog.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 退出提示框
 */
class RevertSuccessExitDialogListener extends MaterialDialog.ButtonCallback {
    RevertSuccessExitDialogListener(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
