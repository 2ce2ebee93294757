/*
 * Handles the reply to submitting a single-rent order. On success it stores the new order number,
 * removes the cart items and opens the payment dialog. On error it shows the message and either
 * closes the screen or only hides the loading view.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CreateSingleRentSubmitCallback extends ResultSubscriber {
    final CreateSingleRentOrderActivity activity;

    CreateSingleRentSubmitCallback(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showAppToast(ex.getMsg());

        // Code 107 closes the screen. Every other error only hides the loading view and leaves the
        // user on this screen.
        if (ex.getCode() == 107) {
            activity.finish();
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onNext(Object result) {
        String submitResult = (String) result;
        // The order number is stored before the payment dialog opens, so later steps can read it
        // from generatedOrderSn.
        activity.generatedOrderSn = submitResult;

        activity.removeCartItems();

        activity.hideLoading();

        activity.showPayWayDialog(submitResult);
    }
}
