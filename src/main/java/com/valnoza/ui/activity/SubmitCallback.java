/*
 * Handles the reply to submitting a consign request from the seller screen. Success hides the
 * loading view, posts an AppointmentChangedEvent, opens the order success page with the returned
 * order id and closes this screen. Failure shows the server message and hides the loading view.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.AppointmentChangedEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class SubmitCallback extends ResultSubscriber<String> {
    final ConsignSellerActivity activity;

    SubmitCallback(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    public void onSubmitSuccess(String orderId) {
        this.activity.hideLoading();
        EventBus.getDefault().post(new AppointmentChangedEvent());
        CiZuOrderSuccessActivity.start(this.activity.mActivity, orderId, 3);
        this.activity.finish();
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showAppToastView(resultException.getMsg());
        this.activity.hideLoading();
    }

    @Override
    public void onNext(String orderId) {
        onSubmitSuccess(orderId);
    }
}
