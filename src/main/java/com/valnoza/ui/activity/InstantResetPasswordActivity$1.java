package com.valnoza.ui.activity;

import android.view.View;

/**
 * Back button handler; closes the reset password screen without a result.
 */
class InstantResetPasswordActivity$1 implements View.OnClickListener {
    final InstantResetPasswordActivity activity;

    InstantResetPasswordActivity$1(InstantResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
