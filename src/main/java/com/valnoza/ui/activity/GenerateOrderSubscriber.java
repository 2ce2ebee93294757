/*
 * Receives the order-generation response for SuitcasingClothesBuyActivity, stores its
 * generateOrderResult on the activity and refreshes the screen. On failure it reloads instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GenerateMultiOrderResultBean;

class GenerateOrderSubscriber extends ResultSubscriber {
    final SuitcasingClothesBuyActivity activity;

    GenerateOrderSubscriber(SuitcasingClothesBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        this.handleOrderResult((GenerateMultiOrderResultBean) result);
    }

    public void handleOrderResult(GenerateMultiOrderResultBean result) {
        // Stored before refreshView so the redraw sees the new order. The agreement link also
        // reads its contract from this value.
        this.activity.orderResult = result.generateOrderResult;
        this.activity.refreshView();
        this.activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // Errors start a fresh load and show no message.
        this.activity.refreshData();
        e.printStackTrace();
    }
}
