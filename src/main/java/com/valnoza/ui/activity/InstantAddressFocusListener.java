/*
 * When the watched field loses focus, calls activity.checkPasswordMatch(); when it gains focus,
 * hides twoAgainPasswordCheckIcon with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantAddressFocusListener implements View.OnFocusChangeListener {
    final InstantActivity activity;

    InstantAddressFocusListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkPasswordMatch();
        } else {
            activity.twoAgainPasswordCheckIcon.setVisibility(View.GONE);
        }
    }
}
