/*
 * Posts a SuitProductSaleInfoEvent on the default EventBus with the tag from construction: true
 * with the delivered bean, or false with a null bean on failure.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SuitProductSaleInfoBean;
import com.valnoza.ui.event.data.SuitProductSaleInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * SuitProductSaleInfoBean
 */
class SuitProductSaleInfoSubscriber extends ResultSubscriber<SuitProductSaleInfoBean> {

    /**
     * Echoed unchanged in every event, success or failure.
     */
    final String tag;

    SuitProductSaleInfoSubscriber(ApiRequester apiRequester, String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(SuitProductSaleInfoBean suitProductSaleInfoBean) {
        onSuitProductSaleInfo(suitProductSaleInfoBean);
    }

    @Override
    protected void onError(ResultException e) {
        // The error's message is not forwarded; handlers see only the flag and the tag.
        EventBus.getDefault().post(new SuitProductSaleInfoEvent(false, null, tag));
    }

    public void onSuitProductSaleInfo(SuitProductSaleInfoBean suitProductSaleInfoBean){
        EventBus.getDefault().post(new SuitProductSaleInfoEvent(true, suitProductSaleInfoBean, tag));
    }
}
