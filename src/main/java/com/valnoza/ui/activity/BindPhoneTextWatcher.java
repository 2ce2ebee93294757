/*
 * Text watcher that keeps the bind screen's phone input starting with 1. A non-empty value whose
 * first character is 1 hides activity.errorText; any other non-empty value shows it and clears
 * phoneInput. Empty text changes nothing, so the error stays visible after the clear.
 */
package com.valnoza.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

 class BindPhoneTextWatcher implements TextWatcher {

    private final BindActivity activity;

    BindPhoneTextWatcher(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
            if (s.toString().startsWith("1")) {
                activity.errorText.setVisibility(View.INVISIBLE);
            } else {
                activity.errorText.setVisibility(View.VISIBLE);
                activity.phoneInput.setText("");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
