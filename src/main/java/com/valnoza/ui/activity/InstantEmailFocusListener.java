/*
 * When the watched field loses focus, calls activity.checkPhoneNumber(); when it gains focus,
 * hides oneCardPhoneCheckIcon with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantEmailFocusListener implements View.OnFocusChangeListener {
    final InstantActivity activity;

    InstantEmailFocusListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkPhoneNumber();
        } else {
            activity.oneCardPhoneCheckIcon.setVisibility(View.GONE);
        }
    }
}
