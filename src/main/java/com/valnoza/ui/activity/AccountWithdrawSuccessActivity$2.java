package com.valnoza.ui.activity;

import android.view.View;

/**
 * Finish button at the bottom. It closes the screen like back does.
 */
class AccountWithdrawSuccessActivity$2 implements View.OnClickListener
{
    final AccountWithdrawSuccessActivity activity;

    AccountWithdrawSuccessActivity$2(AccountWithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
