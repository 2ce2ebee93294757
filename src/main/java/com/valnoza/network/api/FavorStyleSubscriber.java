/*
 * Turns the outcome of a favourite-style request into a FavorStyleListEvent on the default
 * EventBus. Both success and failure carry the caller's tag, so receivers can match each reply to
 * their own request.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FavorStyleBean;
import com.valnoza.ui.event.product.FavorStyleListEvent;

import org.greenrobot.eventbus.EventBus;

class FavorStyleSubscriber extends ResultSubscriber<FavorStyleBean> {
    final ProductApi service;
    final String tag;

    FavorStyleSubscriber(ProductApi service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    @Override
    public void onNext(FavorStyleBean favorStyleBean) {
        postFavorResult(favorStyleBean);
    }

    @Override
    protected void onError(ResultException e) {
        // Failure posts false with no bean, so receivers must check the flag before reading the
        // data.
        EventBus.getDefault().post(new FavorStyleListEvent(false, null, tag));
    }

    public void postFavorResult(FavorStyleBean favorStyleBean) {
        EventBus.getDefault().post(new FavorStyleListEvent(true, favorStyleBean, tag));
    }
}
