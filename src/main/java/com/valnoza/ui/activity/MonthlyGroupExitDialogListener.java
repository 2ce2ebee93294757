package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.q;

class MonthlyGroupExitDialogListener implements q {
    final MonthlyGroupActivity activity;

    MonthlyGroupExitDialogListener(MonthlyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog, DialogAction which) {
        // Closes the screen whichever action was pressed.
        activity.finish();
    }
}
