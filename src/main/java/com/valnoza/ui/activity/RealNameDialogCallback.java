/*
 * Button callback for a dialog on the revert screen. The negative button opens the real-name
 * authentication page with a fixed title, and the positive button only runs the default handling.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.NavigationUtils;

class RealNameDialogCallback extends MaterialDialog.ButtonCallback {
    final RevertActivity activity;

    RealNameDialogCallback(final RevertActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        NavigationUtils.startRealNameAuth(activity.mActivity, "\u5b9e\u540d\u8ba4\u8bc1");
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
