/*
 * Forwards the string from the points-payment request to activity.submitPayment with payType
 * "USER_POINT". PointShopPayResultSubscriber handles that type by finishing the activity with
 * payFinish 4. An error only shows a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class PointShopUserPointSubscriber extends ResultSubscriber {

    final PointShopActDetailActivity activity;

    PointShopUserPointSubscriber(PointShopActDetailActivity activity) {
        this.activity = activity;
    }

    public void handleUserPointPay(String t) {
        activity.submitPayment(t, "USER_POINT");
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        String t = (String) o;
        handleUserPointPay(t);
    }
}
