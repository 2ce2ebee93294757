/*
 * Hands a delivered province list to the owning ApiRequester's cacheProvinces, then posts a
 * ProvinceListEvent with an empty message. A failure posts false with the error's message and a
 * null list, leaving the cache untouched.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.event.other.ProvinceListEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ProvinceSubscriber extends ResultSubscriber<List<ProvinceBean>> {

    /**
     * The requester passed at construction; it receives the list on success before any event is
     * posted.
     */
    final ApiRequester owner;

    ProvinceSubscriber(final ApiRequester apiRequester) {
        this.owner = apiRequester;
    }

    @Override
    public void onNext(final List<ProvinceBean> provinceBeanList) {
        onProvinces(provinceBeanList);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault()
         .post(new ProvinceListEvent(false, resultException.getMsg(), null));
    }

    public void onProvinces(final List<ProvinceBean> provinceBeanList) {
        this.owner.cacheProvinces(provinceBeanList);
        EventBus.getDefault()
         .post(new ProvinceListEvent(true, "", provinceBeanList));
    }

}
