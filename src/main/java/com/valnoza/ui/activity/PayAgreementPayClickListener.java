package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

class PayAgreementPayClickListener implements View.OnClickListener {

    final PayAgreementActivity activity;

    PayAgreementPayClickListener(PayAgreementActivity payAgreementActivity) {
        activity = payAgreementActivity;
    }

    @Override
    public void onClick(View v) {
        // Without showPayAction no result is set, so the caller gets RESULT_CANCELED even after
        // agreeing.
        if (activity.showPayAction) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
