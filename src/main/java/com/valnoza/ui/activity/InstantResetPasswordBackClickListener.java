/*
 * Closes the password reset screen when the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantResetPasswordBackClickListener implements View.OnClickListener {
    final InstantResetPasswordActivity activity;

    InstantResetPasswordBackClickListener(InstantResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
