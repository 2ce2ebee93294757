/*
 * Receives the result of placing an order. Success hands the result to the activity's
 * handleOrderResult, and failure shows the server message in an error dialog.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.PlaceOrderResultBean;

class PlaceOrderCallback extends ResultSubscriber<PlaceOrderResultBean> {
    final CreateOrderActivity activity;

    PlaceOrderCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    public void onOrderPlaced(PlaceOrderResultBean placeOrderResultBean) {
        // submitting is cleared and the loading dialog dismissed on both outcomes, so the user can
        // place the order again after an error.
        this.activity.submitting = false;
        this.activity.loadingDialog.dismiss();
        this.activity.handleOrderResult(placeOrderResultBean);
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.submitting = false;
        this.activity.loadingDialog.dismiss();
        this.activity.showErrorDialog(resultException.getMsg());
    }

    @Override
    public void onNext(PlaceOrderResultBean placeOrderResultBean) {
        onOrderPlaced(placeOrderResultBean);
    }
}
