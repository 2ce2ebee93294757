/*
 * Fills NewSelectCouponActivity's coupon list from a server reply, re-marks the previously
 * selected coupon, refreshes the adapter and ends the loading state. A failed request calls
 * refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponListBean;
import com.valnoza.utils.CommonUtils;

class CouponListCallback2 extends ResultSubscriber {
    final NewSelectCouponActivity activity;

    CouponListCallback2(NewSelectCouponActivity newSelectCouponActivity) {
        this.activity = newSelectCouponActivity;
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object obj) {
        handleCouponList((CouponListBean) obj);
    }

    public void handleCouponList(CouponListBean couponListBean) {
        // An empty or missing list keeps the coupons already shown, but the adapter is still
        // notified and loading still ends.
        if (CommonUtils.isNotEmpty(couponListBean.couponsList)) {
            this.activity.coupons.clear();
            this.activity.coupons.addAll(couponListBean.couponsList);
            // Must follow the replacement so the current selection is marked on the freshly loaded
            // items.
            CouponBean.refreshSelectCoupon(this.activity.coupons, this.activity.selectedCoupon);
        }
        this.activity.couponAdapter.notifyDataSetChanged();
        this.activity.endNetAssessData();
    }
}
