/*
 * Finishes PayAgreementActivity when tapped, without setting a result here.
 */
package com.valnoza.ui.activity;

import android.view.View;

class PayAgreementBackClickListener implements View.OnClickListener {

    final PayAgreementActivity activity;

    PayAgreementBackClickListener(PayAgreementActivity payAgreementActivity) {
        activity = payAgreementActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
