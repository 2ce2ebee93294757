/*
 * When a coupon is selected in the adapter, shows the loading view and requests that coupon's
 * usage rule, passing the reply to CouponCodeSubmitCallback.
 */
package com.valnoza.ui.activity;

import android.view.View;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.adapter.CouponSelectListener;

class CouponCodeSubmitter implements CouponSelectListener {
    final NewSelectCouponActivity activity;

    CouponCodeSubmitter(NewSelectCouponActivity newSelectCouponActivity) {
        this.activity = newSelectCouponActivity;
    }

    @Override // com.valnoza.ui.adapter.CouponSelectListener
    public void onSelect(String str) {
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.loadingView.startLoading();
        // The request is tied to the activity's destroy lifecycle, and the callback is what hides
        // the loading view again.
        ProductApi.getInstance().getCouponRule(str, this.activity.lifecycleDestroy(), new CouponCodeSubmitCallback(this));
    }
}
