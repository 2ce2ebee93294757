/*
 * Posts a GownListEvent on the default EventBus for the delivered gown list or for a failure,
 * always carrying the tag passed at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.ui.event.data.GownListEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
class GownListSubscriber extends ResultSubscriber<List<GownListBean>> {

    /**
     * Handed back unchanged in every event this subscriber posts.
     */
    final String tag;

    GownListSubscriber(final ApiRequester apiRequester, final String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(final List<GownListBean> gownListBeens) {
        onGownList(gownListBeens);
    }

    @Override
    protected void onError(final ResultException resultException) {
        // A failure posts false with a null list; the error's message is not forwarded.
        EventBus.getDefault()
         .post(new GownListEvent(false, null, this.tag));
    }

    public void onGownList(final List<GownListBean> gownListBeens) {
        EventBus.getDefault()
         .post(new GownListEvent(true, gownListBeens, this.tag));
    }

}
