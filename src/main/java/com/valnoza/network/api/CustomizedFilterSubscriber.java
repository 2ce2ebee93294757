/*
 * Delivers one customized-filter response as a CustomizedFiltersEvent on the default EventBus. The
 * event is stamped with the tag given at construction, so the screen that asked can pick out its
 * own reply.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.event.other.CustomizedFiltersEvent;

class CustomizedFilterSubscriber extends ResultSubscriber<CustomizedFilterBean> {
    final ProductApi owner;

    final String tag;

    CustomizedFilterSubscriber(ProductApi owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public void postFilterResult(CustomizedFilterBean filters) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomizedFiltersEvent(true, filters, this.tag));
    }

    @Override
    protected void onError(ResultException e) {
        // A failed request still posts an event, with false and null filters, so the listener is
        // not left waiting.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomizedFiltersEvent(false, null, this.tag));
    }

    @Override
    public void onNext(CustomizedFilterBean filters) {
        postFilterResult(filters);
    }
}
