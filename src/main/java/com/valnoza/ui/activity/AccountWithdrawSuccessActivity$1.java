package com.valnoza.ui.activity;

import android.view.View;

/**
 * Title-bar back button. It simply closes this success screen.
 */
class AccountWithdrawSuccessActivity$1 implements View.OnClickListener
{
    final AccountWithdrawSuccessActivity activity;

    AccountWithdrawSuccessActivity$1(AccountWithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
