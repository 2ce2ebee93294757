/*
 * Posts a SuitProductListEvent on the default EventBus for each result, carrying the int code and
 * tag given at construction so listeners can match the event to the request that made it.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SuitProductListBean;
import com.valnoza.ui.event.api.SuitProductListEvent;

import org.greenrobot.eventbus.EventBus;

class SuitProductListSubscriber extends ResultSubscriber<SuitProductListBean> {
    final ApiRequester api;

    final int code;
    final String tag;

    SuitProductListSubscriber(ApiRequester api, int code, String tag) {
        this.api = api;
        this.code = code;
        this.tag = tag;
    }

    @Override
    public void onNext(SuitProductListBean resultData) {
        EventBus.getDefault().post(new SuitProductListEvent(true, resultData, code, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure sends null data and drops the error message; code and tag still go out for
        // matching.
        EventBus.getDefault().post(new SuitProductListEvent(false, null, code, tag));
    }
}
