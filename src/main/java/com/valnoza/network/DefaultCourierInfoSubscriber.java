/*
 * Posts an ExpressInfoEvent on the default EventBus for a courier lookup, always with request code
 * 0, and never alters the courier fields. On error the event has a false flag and null data.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CourierInfo;
import com.valnoza.ui.event.data.ExpressInfoEvent;

import org.greenrobot.eventbus.EventBus;

class DefaultCourierInfoSubscriber extends ResultSubscriber<CourierInfo> {
    /*package*/ final ApiRequester api;

    /*package*/
    DefaultCourierInfoSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(CourierInfo data) {
        EventBus.getDefault().post(new ExpressInfoEvent(true, data, 0));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ExpressInfoEvent(false, null, 0));
    }
}
