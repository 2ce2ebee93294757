/*
 * Receives a regenerated order for the single-rent screen. On success it stores the order, redraws
 * the order info and hides the loading view. On failure it shows the server message and hides the
 * loading view.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GenerateOrderResultBean;
import com.valnoza.utils.ToastUtil;

class CreateSingleRentOrderErrorCallback extends ResultSubscriber {

    final CreateSingleRentOrderActivity activity;

    CreateSingleRentOrderErrorCallback(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showAppToast(ex.getMsg());
        activity.hideLoading();
    }

    @Override
    public void onNext(Object result) {
        GenerateOrderResultBean generateOrderResult = (GenerateOrderResultBean) result;
        activity.orderBean = generateOrderResult.generateOrderResult;
        activity.refreshOrderInfo();
        // The loading view is hidden only after refreshOrderInfo has run, so it stays up while the
        // order info is redrawn.
        activity.hideLoading();
    }

}
