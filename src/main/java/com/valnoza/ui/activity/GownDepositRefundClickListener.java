/*
 * Click handler that, when its view is tapped, calls fetchComment on the shared ApiRequester with
 * the stored bean's order id and a string taken from the stored injector's activity.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.GownDepositRefundBean;

class GownDepositRefundClickListener implements View.OnClickListener {
    final DepositRefundInjector injector;
    final GownDepositRefundBean refundBean;

    GownDepositRefundClickListener(DepositRefundInjector injector, GownDepositRefundBean gownDepositRefundBean) {
        this.injector = injector;
        this.refundBean = gownDepositRefundBean;
    }

    @Override
    public void onClick(View v) {
        // The numeric orderInfoId is passed as text via String.valueOf, alongside mActivity's
        // toString() result.
        ApiRequester.getInstance().fetchComment(String.valueOf(this.refundBean.orderInfoId), this.injector.activity.mActivity.toString());
    }
}
