/*
 * Handles the applyCoupon response started by CouponSelectHandler, reaching SelectCouponActivity
 * through that handler. Both outcomes hide and stop the loading view. Success shows the returned
 * text as the use rule; failure shows the server message as a toast.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * 优惠券选择页面-优惠券请求结果回调
 */
class CouponExchangeCallback2 extends ResultSubscriber {

    final CouponSelectHandler callback;

    CouponExchangeCallback2(CouponSelectHandler callback) {
        this.callback = callback;
    }

    public void handleExchangeSuccess(String data) {
        callback.activity.loadingView.setVisibility(View.GONE);
        callback.activity.loadingView.stopLoading();
        // Each literal <BR> becomes a newline, so "a<BR>b" shows on two lines. The match is
        // case-sensitive, so <br> is left as it is.
        String message = data.replaceAll("<BR>", "\n");
        callback.activity.showUseRule(message);
    }

    @Override
    protected void onError(ResultException exception) {
        callback.activity.loadingView.setVisibility(View.GONE);
        callback.activity.loadingView.stopLoading();
        ToastUtil.showAppToast(exception.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleExchangeSuccess((String) o);
    }
}
