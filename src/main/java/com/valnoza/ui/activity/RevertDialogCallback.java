package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The positive button submits the reservation again, this time without the reservation hint.
 */
class RevertDialogCallback extends MaterialDialog.ButtonCallback {
    final RevertActivity activity;

    RevertDialogCallback(final RevertActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.submitReserve(false);
    }
}
