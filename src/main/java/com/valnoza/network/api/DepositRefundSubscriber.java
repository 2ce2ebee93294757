/*
 * Result subscriber that reports the outcome of a deposit refund list request on the default
 * EventBus as a DepositRefundListEvent, which carries a success flag, the list bean and the
 * caller's tag.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GownDepositRefundListBean;
import com.valnoza.ui.event.network.DepositRefundListEvent;

import org.greenrobot.eventbus.EventBus;

class DepositRefundSubscriber extends ResultSubscriber<GownDepositRefundListBean> {
    final ProductApi api;
    /**
     * Copied into every event, so receivers can tell which request a result belongs to.
     */
    final String tag;
    DepositRefundSubscriber(ProductApi api, String tag) {
        this.api = api;
        this.tag = tag;
    }



    @Override
    protected void onError(ResultException resultException) {
        // A failure posts false with a null bean, so receivers must check the flag before they use
        // the bean.
        EventBus.getDefault().post(new DepositRefundListEvent(false, (GownDepositRefundListBean)null, this.tag));
    }

    @Override
    public void onNext(GownDepositRefundListBean gownDepositRefundListBean) {
        this.postDepositRefund(gownDepositRefundListBean);
    }

    public void postDepositRefund(GownDepositRefundListBean gownDepositRefundListBean) {
        EventBus.getDefault().post(new DepositRefundListEvent(true, gownDepositRefundListBean, this.tag));
    }
}
