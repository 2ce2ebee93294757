/*
 * Handles a click by calling registerJsHandlers on the held CainiaoActivity, rather than finishing
 * that activity.
 */
package com.valnoza.ui.activity;

import android.view.View;

class CainiaoBackClickListener implements View.OnClickListener {
    final CainiaoActivity activity;

    CainiaoBackClickListener(CainiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.registerJsHandlers();
    }
}
