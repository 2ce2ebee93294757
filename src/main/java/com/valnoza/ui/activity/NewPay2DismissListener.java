/*
 * Single-button MaterialDialog callback whose onClick closes the dialog, whatever button action is
 * passed.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NewPay2DismissListener implements MaterialDialog.SingleButtonCallback {

    final NewPayActivity2 activity;

    NewPay2DismissListener(NewPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
