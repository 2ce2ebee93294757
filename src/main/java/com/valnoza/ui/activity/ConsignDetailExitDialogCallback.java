/*
 * Button handler for an exit dialog in ConsignDetailActivity. The negative button dismisses the
 * dialog and finishes the activity; the positive button only dismisses it, so the user stays on
 * the screen.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ConsignDetailExitDialogCallback extends MaterialDialog.ButtonCallback {
    final ConsignDetailActivity activity;

    ConsignDetailExitDialogCallback(ConsignDetailActivity activity) {
        this.activity = activity;
    }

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
