/*
 * Handles the buttons of a dialog on SudiyiIdentityActivity. The negative button opens a chat
 * through NavigationUtils.openQiyuChat with the label "实名认证", and the positive button finishes the
 * activity with result "2".
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.NavigationUtils;

class IdentityDialogCallback extends MaterialDialog.ButtonCallback {
    final SudiyiIdentityActivity activity;

    IdentityDialogCallback(SudiyiIdentityActivity activity) {
        this.activity = activity;
    }

    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        NavigationUtils.openQiyuChat(this.activity.mActivity, "实名认证");
    }

    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        this.activity.finishWithResult("2");
    }
}
