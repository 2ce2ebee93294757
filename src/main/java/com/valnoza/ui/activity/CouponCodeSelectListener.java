/*
 * Starts a coupon rule lookup when a coupon code is chosen. It shows the loading view first and
 * hands the result to a CouponCodeCallback, which hides the view again.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.adapter.CouponSelectListener;

class CouponCodeSelectListener implements CouponSelectListener {
    final NewSelectCoupon2Activity couponActivity;

    CouponCodeSelectListener(NewSelectCoupon2Activity activity) {
        couponActivity = activity;
    }

    @Override
    public void onSelect(String couponCode) {
        couponActivity.loadingView.setVisibility(View.VISIBLE);
        couponActivity.loadingView.showLoading();
        ProductApi.getInstance().loadCouponRule(couponCode, couponActivity.lifecycleDestroy(), new CouponCodeCallback(this));
    }
}
