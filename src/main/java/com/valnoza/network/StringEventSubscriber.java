/*
 * Posts a MotifyNicknameResultEvent on the default EventBus. On success the event gets the stored
 * tag and the received string goes unused; on error the same slot gets the ResultException's
 * message instead of the tag.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.MotifyNicknameResultEvent;

import org.greenrobot.eventbus.EventBus;

class StringEventSubscriber extends ResultSubscriber<String> {
    /*package*/ final ApiRequester api;
    final String tag;

    /*package*/
    StringEventSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String data) {
        EventBus.getDefault().post(new MotifyNicknameResultEvent(true, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new MotifyNicknameResultEvent(false, e.getMsg()));
    }
}
