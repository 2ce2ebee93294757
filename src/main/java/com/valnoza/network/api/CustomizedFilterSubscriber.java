package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.event.other.CustomizedFiltersEvent;

/**
 * Posts a CustomizedFiltersEvent for both outcomes, carrying the caller's tag so listeners can
 * match the reply.
 */
class CustomizedFilterSubscriber extends ResultSubscriber<CustomizedFilterBean> {
    final ProductApi owner;

    final String tag;

    CustomizedFilterSubscriber(ProductApi paramProductApi, String tag) {
        this.owner = paramProductApi;
        this.tag = tag;
    }

    public void postFilterResult(CustomizedFilterBean paramCustomizedFilterBean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomizedFiltersEvent(true, paramCustomizedFilterBean, this.tag));
    }

    @Override
    protected void onError(ResultException paramResultException) {
        // A failure still posts an event, with false and null data. The ResultException itself is
        // not passed on.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomizedFiltersEvent(false, null, this.tag));
    }

    @Override
    public void onNext(CustomizedFilterBean paramCustomizedFilterBean) {
        postFilterResult(paramCustomizedFilterBean);
    }
}
