/*
 * Refills SelectCouponActivity's coupons list from a CouponVOListBean and notifies couponAdapter;
 * on error it calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponVOListBean;

/**
 * 优惠券选择页面-优惠券列表获取结果回调
 */
class CouponListCallback3 extends ResultSubscriber {

    final SelectCouponActivity activity;

    CouponListCallback3(SelectCouponActivity activity) {
        this.activity = activity;
    }

    public void onCouponListLoaded(CouponVOListBean data) {
        // Cleared before the null check, so a response without couponVOList empties the list
        // rather than keeping the old coupons.
        activity.coupons.clear();
        if (data.couponVOList != null) {
            activity.coupons.addAll(data.couponVOList);
        }
        activity.couponAdapter.notifyDataSetChanged();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException exception) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        onCouponListLoaded((CouponVOListBean) o);
    }
}
