package com.valnoza.ui.activity;

import android.view.View;

/**
 * Title-bar back button. It simply closes this success screen.
 */
class AccountWithdrawSuccessBackClickListener implements View.OnClickListener
{
    final AccountWithdrawSuccessActivity activity;

    AccountWithdrawSuccessBackClickListener(AccountWithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
