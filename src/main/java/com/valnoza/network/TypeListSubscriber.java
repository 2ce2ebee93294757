/*
 * Posts a TypeDataResultEvent on the default EventBus for a type-list request: true with the list
 * on success, false with null on error, tagged with the caller's tag.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.event.result.TypeDataResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class TypeListSubscriber extends ResultSubscriber<List<TypeBean>> {

    final ApiRequester service;
    final String tag;

    TypeListSubscriber(ApiRequester service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public void postSuccess(List<TypeBean> d) {
        EventBus.getDefault().post(new TypeDataResultEvent(true, d, tag));

    }

    @Override
    protected void onError(ResultException e) {
        // The ResultException is dropped, so listeners get only the flag and the tag on failure.
        EventBus.getDefault().post(new TypeDataResultEvent(false, null, tag));
    }

    @Override
    public void onNext(List<TypeBean> d) {
        postSuccess(d);
    }
}
