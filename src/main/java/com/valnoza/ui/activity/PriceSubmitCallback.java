/*
 * Handles the reply to submitting the confirmed price. Success hides the loading view, re-enables
 * the confirm button, posts an AppointmentChangedEvent for other screens and closes this one,
 * opening the consign detail page first unless jumpConsignDetail is set. Failure shows the server
 * message and re-enables the confirm button.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductPriceBean;
import com.valnoza.ui.event.other.AppointmentChangedEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class PriceSubmitCallback extends ResultSubscriber<ProductPriceBean> {
    final ConsignPriceConfirmActivity activity;

    PriceSubmitCallback(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    public void onPriceSubmitted(ProductPriceBean productPriceBean) {
        this.activity.hideSubmitLoading();
        this.activity.tvConfirm.setEnabled(true);
        EventBus.getDefault().post(new AppointmentChangedEvent());
        // When jumpConsignDetail is true, the detail page is skipped and only this screen is
        // closed.
        if (!this.activity.jumpConsignDetail) {
            ConsignDetailActivity.start(this.activity.mActivity, this.activity.orderId);
        }
        this.activity.finish();
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showAppToastView(resultException.getMsg());
        this.activity.tvConfirm.setEnabled(true);
        this.activity.hideSubmitLoading();
    }

    @Override
    public void onNext(ProductPriceBean productPriceBean) {
        onPriceSubmitted(productPriceBean);
    }
}
