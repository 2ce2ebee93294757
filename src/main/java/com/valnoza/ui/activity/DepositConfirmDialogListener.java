/*
 * On confirm, closes the dialog and asks the activity to cancel the deposit.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class DepositConfirmDialogListener extends MaterialDialog.ButtonCallback {
    final DepositActivity activity;

    DepositConfirmDialogListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        dialog.dismiss();
        // The dialog is dismissed before cancelDeposit runs.
        activity.cancelDeposit();
    }
}
