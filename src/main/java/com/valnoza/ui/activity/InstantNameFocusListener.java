/*
 * When the watched field loses focus, calls activity.checkPassword(); when it gains focus, hides
 * twoPasswordCheckIcon with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantNameFocusListener implements View.OnFocusChangeListener {
    final InstantActivity activity;

    InstantNameFocusListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkPassword();
        } else {
            activity.twoPasswordCheckIcon.setVisibility(View.GONE);
        }
    }
}
