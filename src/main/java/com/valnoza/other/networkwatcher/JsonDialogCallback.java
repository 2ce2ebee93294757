/*
 * Button callback for the JSON preview dialog. The negative button closes the owning activity
 * after the default handling, while the positive button only runs the default handling.
 */
package com.valnoza.other.networkwatcher;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * json界面的点击回调
 */
class JsonDialogCallback extends MaterialDialog.ButtonCallback {
    final NWJsonInteractivePreviewActivity activity;

    JsonDialogCallback(NWJsonInteractivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        activity.finish();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
