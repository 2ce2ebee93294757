/*
 * When the watched field loses focus, calls activity.checkIdNumber(); when it gains focus, hides
 * oneCardIdCheckIcon with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantPasswordFocusListener implements View.OnFocusChangeListener {
    final InstantActivity activity;

    InstantPasswordFocusListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkIdNumber();
        } else {
            activity.oneCardIdCheckIcon.setVisibility(View.GONE);
        }
    }
}
