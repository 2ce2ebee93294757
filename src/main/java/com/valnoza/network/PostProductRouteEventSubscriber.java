/*
 * Posts a ProductRouteEvent on the default EventBus for a string-result request: success carries
 * the returned text, failure carries the error's msg, and both carry the caller's tag.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.result.ProductRouteEvent;

import org.greenrobot.eventbus.EventBus;

class PostProductRouteEventSubscriber extends ResultSubscriber<String> {

    final ApiRequester service;
    final String tag;

    PostProductRouteEventSubscriber(ApiRequester service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public void postSuccess(String data) {
        EventBus.getDefault().post(new ProductRouteEvent(true, data, tag));
    }

    @Override
    protected void onError(ResultException e) {
        // The error text takes the data slot, so listeners must check the flag before reading it.
        EventBus.getDefault().post(new ProductRouteEvent(false, e.getMsg(), tag));
    }

    @Override
    public void onNext(String data) {
        postSuccess(data);
    }
}
