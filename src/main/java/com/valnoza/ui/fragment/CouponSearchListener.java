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
        // The indicator is shown before the search starts. CouponSearchSubscriber hides it on both
        // success and error.
        fragment.loadingView3.setVisibility(View.VISIBLE);
        fragment.loadingView3.a();
        ProductApi.getInstance().searchCoupons(coupon, fragment.bindUntilDestroy(), new CouponSearchSubscriber(this));
    }

}
