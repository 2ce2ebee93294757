/*
 * Posts a CheckSubscribeEventResultEvent on the default EventBus carrying the Integer result and
 * the tag given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.CheckSubscribeEventResultEvent;

import org.greenrobot.eventbus.EventBus;

class IntegerEventSubscriber extends ResultSubscriber<Integer> {
    final ApiRequester api;
    final String tag;

    IntegerEventSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(Integer resultData) {
        EventBus.getDefault().post(new CheckSubscribeEventResultEvent(true, resultData, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure sends -1 as the value and drops the error message, so listeners see only the
        // false flag, -1 and the tag.
        EventBus.getDefault().post(new CheckSubscribeEventResultEvent(false, -1, tag));
    }
}
