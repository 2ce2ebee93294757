/*
 * Validates the Alipay input field whenever it loses focus and hides its warning while the field
 * has focus. Blur with empty text shows the name hint, text over 50 characters shows the name
 * error, and anything else hides the warning.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.R;

class AccountWithdrawFocusListener2 implements View.OnFocusChangeListener {
    final AccountWithdrawActivity activity;

    AccountWithdrawFocusListener2(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.alipayWarnLayout.setVisibility(View.GONE);
        } else {
            String s = activity.alipayInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                activity.alipayWarnLayout.setVisibility(View.VISIBLE);
                activity.alipayWarnText.setText(activity.getString(R.string.account_withdraw_name_hint));
            } else if (!TextUtils.isEmpty(s) && s.length() > 50) {
                activity.alipayWarnLayout.setVisibility(View.VISIBLE);
                activity.alipayWarnText.setText(activity.getString(R.string.account_withdraw_name_error));
            } else {
                activity.alipayWarnLayout.setVisibility(View.GONE);
            }
        }
    }
}
