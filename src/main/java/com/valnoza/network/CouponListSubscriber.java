/*
 * Turns the outcome of a coupon-list request into a CouponListEvent on the default EventBus: a
 * delivered list is posted with true, and an error with false and no list.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.event.result.CouponListEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 优惠券列表的请求回调
 */
class CouponListSubscriber extends ResultSubscriber<List<CouponBean>> {

    final ApiRequester service;


    CouponListSubscriber(ApiRequester service) {
        this.service = service;
    }

    public void postSuccess(List<CouponBean> d) {
        EventBus.getDefault().post(new CouponListEvent(true, d));
    }

    @Override
    protected void onError(ResultException e) {
        // The ResultException is dropped, so listeners see only the false flag and a null list.
        EventBus.getDefault().post(new CouponListEvent(false, null));
    }

    @Override
    public void onNext(List<CouponBean> d) {
        postSuccess(d);
    }
}
