/*
 * Forwards the string returned by the first payment request to activity.submitPayment, tagged
 * "ALI" when useAliPay is true and "WECHAT" otherwise, which PointShopPayResultSubscriber later
 * uses to pick the payment path. An error only shows a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class PointShopPaySubscriber extends ResultSubscriber {

    final PointShopActDetailActivity activity;
    final boolean useAliPay;

    PointShopPaySubscriber(PointShopActDetailActivity activity, boolean useAliPay) {
        this.activity = activity;
        this.useAliPay = useAliPay;
    }

    public void handlePayString(String t) {
        activity.submitPayment(t, useAliPay ? "ALI" : "WECHAT");
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        String t = (String) o;
        handlePayString(t);
    }
}
