/*
 * When a coupon is picked, shows and starts the fragment's loading view, then asks the product API
 * to search that coupon and hands the reply to a search subscriber.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.adapter.CouponSelectListener;
import com.valnoza.network.api.ProductApi;

class CouponSearchListener implements CouponSelectListener {

    final CouponFragment fragment;

    CouponSearchListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String coupon) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadingView.start();
        ProductApi.getInstance().searchCoupons(coupon, fragment.lifecycleDestroy(), new CouponSearchSubscriber(this));
    }

}
