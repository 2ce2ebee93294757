/*
 * Starts the crop when the attached view is clicked, calling crop on the activity's crop view at
 * click time.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InviteCropOkClickListener implements View.OnClickListener {
    final InviteCropActivity activity;

    InviteCropOkClickListener(InviteCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropView.crop();
    }
}
