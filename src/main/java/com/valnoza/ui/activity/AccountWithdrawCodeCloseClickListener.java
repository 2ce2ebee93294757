package com.valnoza.ui.activity;

import android.view.View;

class AccountWithdrawCodeCloseClickListener implements View.OnClickListener
{
    final AccountWithdrawActivity activity;

    AccountWithdrawCodeCloseClickListener(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The dialog field can be null, for example before the dialog has been created, so the
        // check keeps a click from throwing.
        if (activity.codeDialog != null) {
            activity.codeDialog.dismiss();
        }
    }
}
