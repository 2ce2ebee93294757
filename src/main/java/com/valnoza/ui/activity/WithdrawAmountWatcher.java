/*
 * Checks the withdraw amount as it is typed in AccountWithdrawActivity. Empty input hides the
 * clear icon and disables the button. Otherwise the amount must be at least 10 and no more than
 * the account's remainAmount for withdraw to be enabled, and moreText turns pink when it is out of
 * range.
 */
package com.valnoza.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnoza.R;
import com.valnoza.utils.NumberParser;

class WithdrawAmountWatcher implements TextWatcher {

    final AccountWithdrawActivity activity;

    WithdrawAmountWatcher(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.closeImage.setVisibility(View.GONE);
            activity.withdrawButton.setEnabled(false);
        } else {
            activity.closeImage.setVisibility(View.VISIBLE);
            // A result of -1 disables the button; it is also below 10, so the range check keeps
            // the button disabled.
            float inputAmount = NumberParser.parseFloat(s.toString());
            if (inputAmount == -1) {
                activity.withdrawButton.setEnabled(false);
            }
            float remainAmount = NumberParser.parseFloat(activity.account.remainAmount);
            // Example: with remainAmount "50", an input of 9 or 60 disables the button and turns
            // the text pink, while 25 enables it with gray text.
            if (inputAmount < 10 || inputAmount > remainAmount) {
                activity.withdrawButton.setEnabled(false);
                activity.moreText.setTextColor(activity.getResources().getColor(R.color.yies_pink));
            } else {
                activity.withdrawButton.setEnabled(true);
                activity.moreText.setTextColor(activity.getResources().getColor(R.color.yies_text_gray100));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
