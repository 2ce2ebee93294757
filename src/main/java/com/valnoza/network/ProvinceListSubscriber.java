/*
 * Delivers locally loaded provinces as a ServiceAddrInfoFromLocalResultEvent on the default
 * EventBus: true with the list on success, false with null on error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.event.result.ServiceAddrInfoFromLocalResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ProvinceListSubscriber extends ResultSubscriber<List<ProvinceBean>> {

    final ApiRequester service;

    ProvinceListSubscriber(ApiRequester service) {
        this.service = service;
    }

    public void postSuccess(List<ProvinceBean> d) {
        EventBus.getDefault().post(new ServiceAddrInfoFromLocalResultEvent(true, d));
    }

    @Override
    protected void onError(ResultException e) {
        // Error details are dropped, so to listeners a failed load looks like false plus null.
        EventBus.getDefault().post(new ServiceAddrInfoFromLocalResultEvent(false, null));
    }

    @Override
    public void onNext(List<ProvinceBean> d) {
        postSuccess(d);
    }
}
