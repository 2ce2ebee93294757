/*
 * Broadcasts a bind-card outcome as a BindCardResultEvent on the default EventBus. Success sends
 * true with the entity; an error sends false with no entity, so the failure message is not passed
 * on.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.BindCardResultEvent;

import org.greenrobot.eventbus.EventBus;

class ResultEntitySubscriber2 extends ResultSubscriber<ResultEntity> {

    final ApiRequester api;

    ResultEntitySubscriber2(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(ResultEntity s) {
        postResultEntity(s);
    }

    public void postResultEntity(ResultEntity smsId) {
        EventBus.getDefault().post(new BindCardResultEvent(true, smsId));
    }

    @Override
    protected void onError(ResultException ex) {
        EventBus.getDefault().post(new BindCardResultEvent(false, null));
    }
}
