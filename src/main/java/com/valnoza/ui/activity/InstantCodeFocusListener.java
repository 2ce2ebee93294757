/*
 * When the watched field loses focus, calls activity.checkCardName(); when it gains focus, hides
 * oneCardNameCheckIcon with GONE until the next check runs.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantCodeFocusListener implements View.OnFocusChangeListener {
    final InstantActivity activity;

    InstantCodeFocusListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkCardName();
        } else {
            activity.oneCardNameCheckIcon.setVisibility(View.GONE);
        }
    }
}
