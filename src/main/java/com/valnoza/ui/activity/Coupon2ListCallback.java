/*
 * Fills NewSelectCoupon2Activity's coupon list from a server reply, re-marks the previously
 * selected coupon, refreshes the adapter and ends the loading state. A failed request calls
 * refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponListBean;
import com.valnoza.utils.CommonUtils;

class Coupon2ListCallback extends ResultSubscriber {
    final NewSelectCoupon2Activity activity;

    Coupon2ListCallback(NewSelectCoupon2Activity newSelectCoupon2Activity) {
        this.activity = newSelectCoupon2Activity;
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
        // An empty or missing list leaves the current coupons untouched, but the adapter is still
        // notified and loading still ends.
        if (CommonUtils.isNotEmpty(couponListBean.couponsList)) {
            this.activity.coupons.clear();
            this.activity.coupons.addAll(couponListBean.couponsList);
            // Runs after the list is replaced so that the selection is applied to the new items.
            CouponBean.refreshSelectCoupon(this.activity.coupons, this.activity.selectedCoupon);
        }
        this.activity.couponAdapter.notifyDataSetChanged();
        this.activity.endNetAssessData();
    }
}
