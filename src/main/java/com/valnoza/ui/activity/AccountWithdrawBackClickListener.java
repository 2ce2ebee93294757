/*
 * Click handler that closes the withdrawal screen by calling finish on the AccountWithdrawActivity
 * it was built with; it reads no view state.
 */
package com.valnoza.ui.activity;

import android.view.View;

class AccountWithdrawBackClickListener implements View.OnClickListener
{
    final AccountWithdrawActivity activity;

    AccountWithdrawBackClickListener(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
