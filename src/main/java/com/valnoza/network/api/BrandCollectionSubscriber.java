/*
 * Turns one brand-collection response into a BrandHallResultEvent on the default EventBus. The
 * event carries the position and tag fixed at construction, so listeners can tell which request it
 * answers.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BrandCollectionBean;
import com.valnoza.ui.event.main.BrandHallResultEvent;

class BrandCollectionSubscriber extends ResultSubscriber<BrandCollectionBean> {
    final ProductApi owner;
    final int position;
    final String tag;

    BrandCollectionSubscriber(ProductApi owner, int position, String tag) {
        this.owner = owner;
        this.position = position;
        this.tag = tag;
    }

    public void postBrandCollection(BrandCollectionBean brandCollection) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BrandHallResultEvent(true, brandCollection, this.position, tag));
    }

    @Override
    protected void onError(ResultException e) {
        // An error posts the same event type with success false and no data, so the listener for
        // this position still gets a reply.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BrandHallResultEvent(false, null, this.position, tag));
    }

    @Override
    public void onNext(BrandCollectionBean brandCollection) {
        postBrandCollection(brandCollection);
    }
}
