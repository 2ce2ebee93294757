package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The positive button cancels the working order and passes false.
 */
class RevertDialogCallback extends MaterialDialog.ButtonCallback {
    final RevertActivity activity;

    RevertDialogCallback(final RevertActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.cancelWorkingOrder(false);
    }
}
