/*
 * Mirrors the typed verification code into a CodeInputView. Once exactly four characters are
 * present, it submits the withdrawal in AccountWithdrawActivity with that code.
 */
package com.valnoza.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnoza.widget.input.CodeInputView;

class VerifyCodeWatcher implements TextWatcher {

    final AccountWithdrawActivity activity;
    final CodeInputView codeView;

    VerifyCodeWatcher(AccountWithdrawActivity activity, CodeInputView codeInputView) {
        this.activity = activity;
        this.codeView = codeInputView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        codeView.setCode(charSequence.toString());
        // The check runs on every change, so deleting a character and typing the fourth again
        // submits again.
        if (!TextUtils.isEmpty(charSequence) && charSequence.length() == 4) {
            activity.submitWithdraw(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
