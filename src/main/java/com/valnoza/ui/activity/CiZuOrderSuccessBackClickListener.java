/*
 * Finishes the held order-success activity when the attached view is clicked, which removes that
 * screen from the back stack.
 */
package com.valnoza.ui.activity;

import android.view.View;

class CiZuOrderSuccessBackClickListener implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;

    CiZuOrderSuccessBackClickListener(CiZuOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
