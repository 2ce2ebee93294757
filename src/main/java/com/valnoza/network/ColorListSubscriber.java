/*
 * Posts a ColorDataEvent on the default EventBus carrying the color list and the caller's tag. On
 * error the event carries a false flag and a null list with the same tag, so one event type covers
 * both outcomes.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.event.data.ColorDataEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ColorListSubscriber extends ResultSubscriber<List<ColorBean>> {
    /*package*/ final ApiRequester api;
    final String tag;

    /*package*/
    ColorListSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(List<ColorBean> data) {
        EventBus.getDefault().post(new ColorDataEvent(true, data, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ColorDataEvent(false,null, tag));
    }
}
