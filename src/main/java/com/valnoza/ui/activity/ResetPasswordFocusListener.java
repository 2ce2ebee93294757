/*
 * When the watched field loses focus, calls activity.checkPassword(); when it gains focus, hides
 * passwordCheckImage with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class ResetPasswordFocusListener implements View.OnFocusChangeListener {
    final InstantResetPasswordActivity activity;

    ResetPasswordFocusListener(InstantResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkPassword();
        } else {
            activity.passwordCheckImage.setVisibility(View.GONE);
        }
    }
}
