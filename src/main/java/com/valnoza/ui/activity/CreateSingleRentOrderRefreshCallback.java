/*
 * Receives a regenerated order during a refresh. On success it stores the order, redraws it and
 * calls endNetAssessData. On failure it calls refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GenerateOrderResultBean;

class CreateSingleRentOrderRefreshCallback extends ResultSubscriber {

    final CreateSingleRentOrderActivity activity;

    CreateSingleRentOrderRefreshCallback(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(ResultException ex) {
        // No message is shown on error; the screen simply runs refreshData again.
        activity.refreshData();
    }

    @Override
    public void onNext(Object result) {
        GenerateOrderResultBean generateOrderResult = (GenerateOrderResultBean) result;
        activity.orderBean = generateOrderResult.generateOrderResult;
        activity.refreshOrderInfo();
        activity.endNetAssessData();
    }

}
