package com.valnoza.ui.activity;

import android.view.View;

/**
 * Confirm button handler; passes the click on to the crop view.
 */
class InviteCropActivity$1 implements View.OnClickListener {
    final InviteCropActivity activity;

    InviteCropActivity$1(InviteCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropView.crop();
    }
}
