/*
 * Validates the account name field when it loses focus, and hides the warning while the field has
 * focus. On blur, an empty text shows the account_empty message, and a non-empty text that fails
 * activity.isChineseName shows account_error. Any other text hides the warning row.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.R;

class AccountWithdrawFocusListener implements View.OnFocusChangeListener{
    final AccountWithdrawActivity activity;

    AccountWithdrawFocusListener(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears any earlier warning, so it does not stay up while the user edits.
        if (hasFocus) {
            activity.accountNameWarnLayout.setVisibility(View.GONE);
        } else {
            String account = activity.accountNameInput.getText().toString();
            if (TextUtils.isEmpty(account)) {
                activity.accountNameWarnLayout.setVisibility(View.VISIBLE);
                activity.accountNameWarnText.setText(activity.getString(R.string.account_empty));
            } else {
                if (!TextUtils.isEmpty(account) && !activity.isChineseName(account)) {
                    activity.accountNameWarnLayout.setVisibility(View.VISIBLE);
                    activity.accountNameWarnText.setText(activity.getString(R.string.account_error));
                } else {
                    activity.accountNameWarnLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
