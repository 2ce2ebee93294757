/*
 * Forwards the id of a coupon picked in the adapter's list to the owning activity, which queries
 * that coupon.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.adapter.CouponSelectListener;

/**
 * Describe:选择相关回调
 */
class CouponSelectCallback implements CouponSelectListener {
    final SelectJiaYiCouponActivity activity;

    CouponSelectCallback(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String couponId) {
        activity.queryCoupon(couponId);
    }
}
