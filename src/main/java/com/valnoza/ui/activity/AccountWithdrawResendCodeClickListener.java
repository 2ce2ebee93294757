package com.valnoza.ui.activity;

import android.view.View;

class AccountWithdrawResendCodeClickListener implements View.OnClickListener
{
    final AccountWithdrawActivity activity;

    AccountWithdrawResendCodeClickListener(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The click is ignored unless the submit text view is enabled, so it has no effect while
        // that control is disabled.
        if (activity.codeSubmitText.isEnabled()) {
            if (activity.codeErrorText != null) {
                activity.codeErrorText.setVisibility(View.GONE);
            }
            activity.requestCode();
        }
    }
}
