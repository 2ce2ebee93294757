/*
 * Reports a dress filter result as a DressCustomizedFiltersResultEvent on the default EventBus:
 * true with the bean on success, false with null on error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DressFilterBean;
import com.valnoza.ui.event.other.DressCustomizedFiltersResultEvent;

import org.greenrobot.eventbus.EventBus;

class DressFilterSubscriber extends ResultSubscriber<DressFilterBean> {

    final ApiRequester service;

    DressFilterSubscriber(ApiRequester service) {
        this.service = service;
    }

    public void postSuccess(DressFilterBean d) {
        EventBus.getDefault().post(new DressCustomizedFiltersResultEvent(true, d));
    }

    @Override
    protected void onError(ResultException e) {
        // The ResultException is dropped, so only the false flag reaches listeners.
        EventBus.getDefault().post(new DressCustomizedFiltersResultEvent(false, null));
    }

    @Override
    public void onNext(DressFilterBean d) {
        postSuccess(d);
    }
}
