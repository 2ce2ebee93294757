package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BrandCollectionBean;
import com.valnoza.ui.event.main.BrandHallResultEvent;

/**
 * Posts a BrandHallResultEvent for both outcomes with the same position and tag. Note the event
 * takes the bean before the position.
 */
class BrandCollectionSubscriber extends ResultSubscriber<BrandCollectionBean> {
    final ProductApi owner;
    final int position;
    final String tag;

    BrandCollectionSubscriber(ProductApi paramProductApi, int paramInt, String tag) {
        this.owner = paramProductApi;
        this.position = paramInt;
        this.tag = tag;
    }

    public void postBrandCollection(BrandCollectionBean paramBrandCollectionBean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BrandHallResultEvent(true, paramBrandCollectionBean, this.position, tag));
    }

    @Override
    protected void onError(ResultException paramResultException) {
        // A failure still posts an event, with false and null data, so a listener waiting on this
        // position always gets a reply.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BrandHallResultEvent(false, null, this.position, tag));
    }

    @Override
    public void onNext(BrandCollectionBean paramBrandCollectionBean) {
        postBrandCollection(paramBrandCollectionBean);
    }
}
