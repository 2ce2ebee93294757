/*
 * Receives the coupon query result for the product detail screen, stores the claimable coupons on
 * the activity and opens the buy dialog. On error the dialog is still opened and the stored
 * coupons are left unchanged, so buying can go on without coupons.
 */
package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponList;

class CouponCallback extends ResultSubscriber<CouponList> {

    final NewProductDetailActivity activity;

    CouponCallback(NewProductDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void handleCoupons(CouponList data) {
        // A null result opens no dialog at all, unlike the error path.
        if (data != null) {
            activity.couponList = data.userCanGetCouponDetailVOList;
            activity.showBuyDialog(true);
        }
    }

    @Override
    protected void onError(ResultException exception) {
        activity.showBuyDialog(true);
    }

    @Override
    public void onNext(CouponList data) {
        handleCoupons(data);
    }
}
