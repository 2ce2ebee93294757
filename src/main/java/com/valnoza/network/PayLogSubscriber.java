/*
 * Posts a PayLogEvent on the default EventBus: true with the delivered list on success, false with
 * a null list on failure. The event carries no tag or id, and the error's message is not
 * forwarded.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.ui.event.data.PayLogEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class PayLogSubscriber extends ResultSubscriber<List<PayLogBean>> {

    PayLogSubscriber(final ApiRequester apiRequester) {
    }

    @Override
    public void onNext(final List<PayLogBean> payLogBeans) {
        onPayLogs(payLogBeans);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault().post(new PayLogEvent(false, null));
    }

    public void onPayLogs(final List<PayLogBean> payLogBeans) {
        EventBus.getDefault().post(new PayLogEvent(true, payLogBeans));
    }

}
