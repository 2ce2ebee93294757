/*
 * Result subscriber that reports the outcome of a reparation detail request on the default
 * EventBus as a ReparationDetailEvent, which carries a success flag, the detail bean and the
 * caller's tag.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ReparationDetailListBean;
import com.valnoza.ui.event.network.ReparationDetailEvent;

import org.greenrobot.eventbus.EventBus;

class ReparationDetailSubscriber extends ResultSubscriber<ReparationDetailListBean> {
    final ProductApi api;
    /**
     * Copied into every event, so receivers can match a result to the request that asked for it.
     */
    final String tag;
    ReparationDetailSubscriber(ProductApi api, String tag) {
        this.api = api;
        this.tag = tag;
    }



    @Override
    protected void onError(ResultException resultException) {
        // A failure posts false with a null bean, so receivers must check the flag before they
        // read the bean.
        EventBus.getDefault().post(new ReparationDetailEvent(false, (ReparationDetailListBean)null, this.tag));
    }

    @Override
    public void onNext(ReparationDetailListBean reparationDetailListBean) {
        this.postReparationDetail(reparationDetailListBean);
    }

    public void postReparationDetail(ReparationDetailListBean reparationDetailListBean) {
        EventBus.getDefault().post(new ReparationDetailEvent(true, reparationDetailListBean, this.tag));
    }
}
