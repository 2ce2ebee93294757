/*
 * Loads monthly payment data for MonthlyGroupActivity. A result is stored in monthlyPayment, then
 * the views are refreshed and loading ends. An error calls refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.MonthlyPaymentBean;

class MonthlyGroupPaymentSubscriber extends ResultSubscriber<MonthlyPaymentBean> {
    final MonthlyGroupActivity activity;

    MonthlyGroupPaymentSubscriber(MonthlyGroupActivity activity) {
        this.activity = activity;
    }

    public void handlePaymentResult(MonthlyPaymentBean monthlyPaymentBean) {
        // The previous monthlyPayment is replaced only on success.
        activity.monthlyPayment = monthlyPaymentBean;
        activity.refreshViews();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(MonthlyPaymentBean monthlyPaymentBean) {
        handlePaymentResult(monthlyPaymentBean);
    }
}
