/*
 * Receives the coupon usage rule text requested by CouponCodeSelectListener. On both success and
 * error it stops the loading view on the owning NewSelectCoupon2Activity, then shows either the
 * rule or the error message as a toast.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CouponCodeCallback extends ResultSubscriber<String> {

    final CouponCodeSelectListener parentListener;

    CouponCodeCallback(CouponCodeSelectListener parent) {
        this.parentListener = parent;
    }

    @Override
    public void onNext(String s) {
        handleResponse(s);
    }

    @Override
    protected void onError(ResultException e) {
        parentListener.couponActivity.loadingView.setVisibility(View.GONE);
        parentListener.couponActivity.loadingView.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    private void handleResponse(String s) {
        parentListener.couponActivity.loadingView.setVisibility(View.GONE);
        parentListener.couponActivity.loadingView.hideLoading();
        // Each literal <BR> becomes a newline, so "A<BR>B" is displayed as two lines.
        String msg = s.replaceAll("<BR>", "\n");
        parentListener.couponActivity.showUsageRule(msg);
    }
}
