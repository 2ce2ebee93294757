/*
 * Loads order detail info into OrderDetailAcitivity. The bean is stored in orderDetailInfo first
 * so it is in place when bindData runs, then endNetAssessData; a failed request calls refreshData
 * instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.OrderDetailInfoBean;

class OrderDetailInfoSubscriber extends ResultSubscriber {

    final OrderDetailAcitivity activity;

    OrderDetailInfoSubscriber(OrderDetailAcitivity activity) {
        this.activity = activity;
    }

    public void bindOrderDetailInfo(OrderDetailInfoBean bean) {
        activity.orderDetailInfo = bean;
        activity.bindData();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object t) {
        bindOrderDetailInfo((OrderDetailInfoBean) t);
    }
}
