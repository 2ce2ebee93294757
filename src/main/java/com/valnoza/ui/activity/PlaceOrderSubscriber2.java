/*
 * Binds placed-order info to OrderSuccessActivity. The bean is stored in orderInfo, then
 * bindOrderInfo and endNetAssessData run in that order; a failed request calls refreshData
 * instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.PlaceOrderInfoBean;

class PlaceOrderSubscriber2 extends ResultSubscriber {

    final OrderSuccessActivity activity;

    PlaceOrderSubscriber2(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    public void bindPlaceOrderInfo(PlaceOrderInfoBean bean) {
        activity.orderInfo = bean;
        activity.bindOrderInfo();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object t) {
        bindPlaceOrderInfo((PlaceOrderInfoBean) t);
    }
}
