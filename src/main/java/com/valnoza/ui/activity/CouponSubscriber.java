package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponList;

/**
 * Loads the coupons the user can claim.
 */
class CouponSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    CouponSubscriber(ProductDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void handleCoupons(CouponList couponList) {
        // A null result changes nothing and does not call showPurchaseSheet.
        if (couponList != null) {
            activity.couponList = couponList.userCanGetCouponDetailVOList;
            activity.showPurchaseSheet(true);
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        // An error still calls showPurchaseSheet(true), the same as success, but couponList
        // keeps its previous value.
        activity.showPurchaseSheet(true);
    }

    @Override
    public void onNext(Object obj) {
        handleCoupons((CouponList) obj);
    }
}
