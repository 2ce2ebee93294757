/*
 * Posts an OrderFeedbackEvent on the default EventBus with the tag from construction. Success
 * carries the bean and a null message; failure carries the error's message and a null bean.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.OrderFeedbackViewBean;
import com.valnoza.ui.event.data.OrderFeedbackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * OrderFeedback
 */
class OrderFeedbackSubscriber extends ResultSubscriber<OrderFeedbackViewBean> {

    /**
     * Echoed unchanged in every event, so handlers can match the event to its request.
     */
    final String tag;

    OrderFeedbackSubscriber(ApiRequester apiRequester, String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(OrderFeedbackViewBean orderFeedbackViewBean) {
        onOrderFeedback(orderFeedbackViewBean);
    }

    @Override
    protected void onError(ResultException error) {
        EventBus.getDefault().post(new OrderFeedbackEvent(false, error.getMsg(), null, tag));
    }

    public void onOrderFeedback(OrderFeedbackViewBean orderFeedbackViewBean){
        EventBus.getDefault().post(new OrderFeedbackEvent(true, null, orderFeedbackViewBean, tag));
    }
}
