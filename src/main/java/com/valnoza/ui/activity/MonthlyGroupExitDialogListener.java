/*
 * Dialog button callback that closes MonthlyGroupActivity whichever button it is attached to,
 * ignoring the dialog and action passed in.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MonthlyGroupExitDialogListener implements MaterialDialog.SingleButtonCallback {
    final MonthlyGroupActivity activity;

    MonthlyGroupExitDialogListener(MonthlyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
