/*
 * Closes the dialog when its positive button is pressed.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class DepositDialogListener extends MaterialDialog.ButtonCallback {
    final DepositActivity activity;

    DepositDialogListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        dialog.dismiss();
    }
}
