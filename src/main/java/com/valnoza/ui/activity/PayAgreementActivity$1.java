package com.valnoza.ui.activity;

import android.view.View;

/**
 * Cancel button that finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
class PayAgreementActivity$1 implements View.OnClickListener {

    final PayAgreementActivity activity;

    PayAgreementActivity$1(PayAgreementActivity payAgreementActivity) {
        activity = payAgreementActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
