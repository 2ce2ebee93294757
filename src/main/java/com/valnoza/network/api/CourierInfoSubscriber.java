/*
 * Delivers one courier-info response as an OrderCourierInfoEvent on the default EventBus. The
 * event is stamped with the tag given at construction, so the listener that started the request
 * can recognise it.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.OrderCourierInfoBean;
import com.valnoza.ui.event.main.OrderCourierInfoEvent;

class CourierInfoSubscriber extends ResultSubscriber<OrderCourierInfoBean> {
    final ProductApi owner;
    final String tag;

    CourierInfoSubscriber(ProductApi owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public void postCourierInfo(OrderCourierInfoBean courierInfo) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new OrderCourierInfoEvent(true, courierInfo, this.tag));
    }

    @Override
    protected void onError(ResultException e) {
        // On error the same event type is posted with false and null info, so the listener learns
        // of the failure.
        org.greenrobot.eventbus.EventBus.getDefault().post(new OrderCourierInfoEvent(false, null, this.tag));
    }

    @Override
    public void onNext(OrderCourierInfoBean courierInfo) {
        postCourierInfo(courierInfo);
    }
}
