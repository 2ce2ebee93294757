/*
 * Dialog button handler on PayExpressActivity that closes the dialog and then calls
 * navigateToOrderSuccess, so the dialog is gone before navigation starts.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PayExpressExitDialogCallback implements MaterialDialog.SingleButtonCallback {

    final PayExpressActivity activity;

    PayExpressExitDialogCallback(PayExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
        activity.navigateToOrderSuccess();
    }
}
