/*
 * Posts a SubWishlistNamesEvent on the default EventBus with the returned list.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SubWishlistNameBean;
import com.valnoza.ui.event.api.SubWishlistNamesEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class SubWishlistNamesSubscriber extends ResultSubscriber<List<SubWishlistNameBean>> {
    final ApiRequester api;

    SubWishlistNamesSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(List<SubWishlistNameBean> resultData) {
        // No tag or code is attached, so every listener for this event type receives each result.
        EventBus.getDefault().post(new SubWishlistNamesEvent(true, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure sends a null list and drops the error message.
        EventBus.getDefault().post(new SubWishlistNamesEvent(false, null));
    }
}
