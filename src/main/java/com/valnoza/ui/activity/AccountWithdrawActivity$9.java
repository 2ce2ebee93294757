package com.valnoza.ui.activity;

import android.view.View;

class AccountWithdrawActivity$9 implements View.OnClickListener
{
    final AccountWithdrawActivity activity;

    AccountWithdrawActivity$9(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Dismissing the code dialog leaves the withdraw form open with its input kept.
        if (activity.codeDialog != null) {
            activity.codeDialog.dismiss();
        }
    }
}
