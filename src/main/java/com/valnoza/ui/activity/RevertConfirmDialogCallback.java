/*
 * On the confirm button of a RevertActivity dialog, closes the dialog and starts loading the
 * revert configuration. Other buttons keep the default ButtonCallback behaviour.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class RevertConfirmDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final RevertActivity activity;

    RevertConfirmDialogCallback(RevertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        activity.loadRevertConfig();
    }
}
