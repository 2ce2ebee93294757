/*
 * Starts an applyCoupon request for the chosen code. It shows and starts the activity's loading
 * view, then passes lifecycleDestroy() and a CouponExchangeCallback2, which hides the view again.
 * The callback receives this handler and reaches the activity through its activity field.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.adapter.CouponSelectListener;

/**
 * 优惠券选择页面-优惠券选择回调
 */
class CouponSelectHandler implements CouponSelectListener {

    final SelectCouponActivity activity;

    CouponSelectHandler(SelectCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String couponCode) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.startLoading();
        ProductApi.getInstance().applyCoupon(couponCode, activity.lifecycleDestroy(), new CouponExchangeCallback2(this));
    }
}
