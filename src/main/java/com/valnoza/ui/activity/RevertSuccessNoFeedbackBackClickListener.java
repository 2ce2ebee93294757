/*
 * Back click on the no-feedback success screen sets RESULT_OK before finishing, so the calling
 * activity receives a success result rather than the default cancelled one.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

class RevertSuccessNoFeedbackBackClickListener implements View.OnClickListener {

    final RevertSuccessNoFeedbackActivity activity;

    RevertSuccessNoFeedbackBackClickListener(RevertSuccessNoFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
