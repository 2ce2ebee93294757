/*
 * When the watched field loses focus, calls activity.checkCardNo(); when it gains focus, hides
 * oneCardNoCheckIcon with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantPhoneFocusListener implements View.OnFocusChangeListener {
    final InstantActivity activity;

    InstantPhoneFocusListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkCardNo();
        } else {
            activity.oneCardNoCheckIcon.setVisibility(View.GONE);
        }
    }
}
