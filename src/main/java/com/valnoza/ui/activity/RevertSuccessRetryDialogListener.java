/*
 * In the submit prompt, the negative button calls submitFeedback on the activity and the positive
 * button does nothing.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 选择提交评价
 */
class RevertSuccessRetryDialogListener extends MaterialDialog.ButtonCallback {
    RevertSuccessRetryDialogListener(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.submitFeedback();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {}
}
