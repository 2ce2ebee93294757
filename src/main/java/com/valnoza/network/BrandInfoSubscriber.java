/*
 * Posts a BrandInfoEvent on the default EventBus for each delivered BrandInfoBean, carrying the
 * tag from construction; a failure posts false with a null bean.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.event.data.BrandInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * BrandInfo
 */

class BrandInfoSubscriber extends ResultSubscriber<BrandInfoBean> {

    /**
     * Copied unchanged into every event, success or failure.
     */
    final String tag;

    BrandInfoSubscriber(ApiRequester apiRequester, String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(BrandInfoBean brandInfoBean) {
        onBrandInfo(brandInfoBean);
    }

    @Override
    protected void onError(ResultException error) {
        // The error's message is dropped; handlers see only the false flag and the tag.
        EventBus.getDefault().post(new BrandInfoEvent(false, null, tag));
    }

    public void onBrandInfo(BrandInfoBean brandInfoBean){
        EventBus.getDefault().post(new BrandInfoEvent(true, brandInfoBean, tag));
    }
}
