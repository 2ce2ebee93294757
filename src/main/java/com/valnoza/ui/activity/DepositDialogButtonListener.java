/*
 * Button callback for a DepositActivity dialog: both buttons dismiss it, and only the negative one
 * starts a deposit cancellation.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class DepositDialogButtonListener extends MaterialDialog.ButtonCallback {

    final DepositActivity depositActivity;

    DepositDialogButtonListener(DepositActivity activity) {
        depositActivity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        // The flag is set before cancelDeposit runs, so repeated negative taps send at most one
        // cancel while isCancelling stays true.
        if (!depositActivity.isCancelling) {
            depositActivity.isCancelling = true;
            depositActivity.cancelDeposit();
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
    }
}
