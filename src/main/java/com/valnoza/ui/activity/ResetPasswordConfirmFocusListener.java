/*
 * When the watched field loses focus, calls activity.checkConfirmPassword(); when it gains focus,
 * hides againPasswordCheckImage with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class ResetPasswordConfirmFocusListener implements View.OnFocusChangeListener {
    final InstantResetPasswordActivity activity;

    ResetPasswordConfirmFocusListener(InstantResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkConfirmPassword();
        } else {
            activity.againPasswordCheckImage.setVisibility(View.GONE);
        }
    }
}
