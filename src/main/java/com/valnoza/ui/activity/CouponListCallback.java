/*
 * Loads the user's coupons into the coupon screen and broadcasts the outcome over the default
 * EventBus as a CouponListEvent2 carrying a success flag and the list, so other subscribers can
 * react to the same request. A failure calls the activity's refreshData and posts a failed event
 * with no list.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.event.coupon.CouponListEvent2;
import com.valnoza.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

class CouponListCallback extends ResultSubscriber<CouponVOListBean> {
    final CouponActivity activity;

    CouponListCallback(CouponActivity activity) {
        this.activity = activity;
    }

    public void onCouponListLoaded(CouponVOListBean couponVOListBean) {
        // An empty or missing list keeps the coupons already shown, yet the event below still
        // carries that empty list.
        if (CommonUtils.isNotEmpty(couponVOListBean.couponVOList)) {
            this.activity.couponList.clear();
            this.activity.couponList.addAll(couponVOListBean.couponVOList);
        }
        this.activity.endNetAssessData();
        EventBus.getDefault().post(new CouponListEvent2(true, couponVOListBean.couponVOList));
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.refreshData();
        EventBus.getDefault().post(new CouponListEvent2(false, null));
    }

    @Override
    public void onNext(CouponVOListBean couponVOListBean) {
        onCouponListLoaded(couponVOListBean);
    }
}
