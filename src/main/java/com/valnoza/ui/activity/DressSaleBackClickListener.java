/*
 * Finishes the given DressSaleActivity when tapped; initViews installs it as the top bar's left
 * button.
 */
package com.valnoza.ui.activity;

import android.view.View;

class DressSaleBackClickListener implements View.OnClickListener {
    final DressSaleActivity activity;

    DressSaleBackClickListener(DressSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
