package com.valnoza.ui.activity;

import android.view.View;

/**
 * Finish button at the bottom. It closes the screen like back does.
 */
class AccountWithdrawSuccessReturnClickListener implements View.OnClickListener
{
    final AccountWithdrawSuccessActivity activity;

    AccountWithdrawSuccessReturnClickListener(AccountWithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
