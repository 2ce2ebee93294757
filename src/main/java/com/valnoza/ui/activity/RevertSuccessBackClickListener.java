/*
 * When the activity's feedbackSubmitted flag is set, a back click asks the activity to show its
 * discard dialog; otherwise the activity simply finishes.
 */
package com.valnoza.ui.activity;

import android.view.View;

class RevertSuccessBackClickListener implements View.OnClickListener {

    final RevertSuccessActivity activity;

    RevertSuccessBackClickListener(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.feedbackSubmitted) {
            activity.showDiscardDialog();
        } else {
            activity.finish();
        }
    }
}
