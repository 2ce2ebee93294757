/*
 * Handles submitting a changed price. On success it hides the progress, re-enables confirm and
 * posts AppointmentChangedEvent, opens ConsignDetailActivity for orderId unless jumpConsignDetail
 * is set, and finishes. On error it toasts the message and re-enables confirm so the user can
 * retry.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductChangePriceBean;
import com.valnoza.ui.event.other.AppointmentChangedEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class ConsignPriceChangeSubscriber extends ResultSubscriber {
    final ConsignChangePriceConfirmActivity activity;

    ConsignPriceChangeSubscriber(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    public void onPriceChanged(ProductChangePriceBean changePriceBean) {
        activity.hideSubmitProgress();
        activity.confirmView.setEnabled(true);
        EventBus.getDefault().post(new AppointmentChangedEvent());
        // When jumpConsignDetail is true, no detail screen is started and only this one closes.
        if (!activity.jumpConsignDetail) ConsignDetailActivity.start(activity.mActivity, activity.orderId);
        activity.finish();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToastView(e.getMsg());
        activity.confirmView.setEnabled(true);
        activity.hideSubmitProgress();
    }

    @Override
    public void onNext(Object o) {
        onPriceChanged((ProductChangePriceBean) o);
    }
}
