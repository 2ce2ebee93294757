/*
 * Button handler for a MaterialDialog on PayExpressActivity that only closes the dialog, with no
 * navigation afterwards.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PayExpressDismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    final PayExpressActivity activity;

    PayExpressDismissDialogCallback(PayExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
