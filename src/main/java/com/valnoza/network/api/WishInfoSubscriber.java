/*
 * Delivers one wish-info response as a GetWishDataEvent on the default EventBus. The event carries
 * the position and tag fixed at construction, so the listener can place the result.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.ui.event.main.GetWishDataEvent;

class WishInfoSubscriber extends ResultSubscriber<WishInfoBean> {
    final ProductApi owner;
    final int position;
    final String tag;

    WishInfoSubscriber(ProductApi owner, int position, String tag) {
        this.owner = owner;
        this.position = position;
        this.tag = tag;
    }

    public void postWishInfo(WishInfoBean value) {
        // GetWishDataEvent takes position before the data, unlike BrandHallResultEvent, so the
        // argument order must be kept.
        org.greenrobot.eventbus.EventBus.getDefault().post(new GetWishDataEvent(true, this.position, value, this.tag));
    }

    @Override
    protected void onError(ResultException e) {
        // Failures post the same event with false and null data, so the listener at this position
        // is still told.
        org.greenrobot.eventbus.EventBus.getDefault().post(new GetWishDataEvent(false, this.position, null, this.tag));
    }

    @Override
    public void onNext(WishInfoBean value) {
        postWishInfo(value);
    }
}
