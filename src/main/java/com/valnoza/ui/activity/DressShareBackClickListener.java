/*
 * Finishes the given DressShareActivity when tapped, closing that screen without setting a result
 * here.
 */
package com.valnoza.ui.activity;

import android.view.View;

class DressShareBackClickListener implements View.OnClickListener {
    final DressShareActivity activity;

    DressShareBackClickListener(DressShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
