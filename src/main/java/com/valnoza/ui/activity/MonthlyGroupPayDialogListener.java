/*
 * Dialog button callback for MonthlyGroupActivity. It opens the account screen for a logged-in
 * user and otherwise the login screen with a null URL. The dialog itself is not dismissed here.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.NavigationUtils;

class MonthlyGroupPayDialogListener implements MaterialDialog.SingleButtonCallback {
    final MonthlyGroupActivity activity;

    MonthlyGroupPayDialogListener(MonthlyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (AppConfig.getInstance().isLoggedIn()) {
            NavigationUtils.openAccount(activity.mActivity);
        } else {
            NavigationUtils.openLoginWithUrl(activity.mActivity, null);
        }
    }
}
