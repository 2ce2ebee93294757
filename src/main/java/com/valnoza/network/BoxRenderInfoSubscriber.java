/*
 * Relays the outcome of a BoxRenderInfo request onto the default EventBus as a
 * CompletedUserBoxEvent, carrying the caller's tag and request code unchanged on both paths.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BoxRenderInfo;
import com.valnoza.ui.event.data.CompletedUserBoxEvent;

import org.greenrobot.eventbus.EventBus;

class BoxRenderInfoSubscriber extends ResultSubscriber<BoxRenderInfo> {
    /*package*/ final ApiRequester api;
    final String tag;
    final int requestCode;

    /*package*/
    BoxRenderInfoSubscriber(ApiRequester api, String tag, int requestCode) {
        this.api = api;
        this.tag = tag;
        this.requestCode = requestCode;
    }

    @Override
    public void onNext(BoxRenderInfo data) {
        EventBus.getDefault().post(new CompletedUserBoxEvent(true, data, tag, requestCode));
    }

    @Override
    protected void onError(ResultException e) {
        // On error neither data nor a message is posted; the false flag alone marks the failure.
        EventBus.getDefault().post(new CompletedUserBoxEvent(false,null, tag, requestCode));
    }
}
