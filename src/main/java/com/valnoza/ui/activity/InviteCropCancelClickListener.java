/*
 * Cancels cropping when the attached view is clicked, by finishing the crop activity given to the
 * constructor.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InviteCropCancelClickListener implements View.OnClickListener {
    final InviteCropActivity activity;

    InviteCropCancelClickListener(InviteCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
