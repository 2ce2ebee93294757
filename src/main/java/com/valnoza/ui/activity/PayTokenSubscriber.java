package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * Fetches the pay token, keeps it on the activity and hands it on.
 */
class PayTokenSubscriber extends ResultSubscriber {
    final SuitcasingClothesBuyActivity activity;

    PayTokenSubscriber(SuitcasingClothesBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        this.handlePayToken((String) result);
    }

    public void handlePayToken(String token) {
        // Hides the loading state first on both paths, so it never stays up after the call ends.
        this.activity.hideLoading();
        // The token is stored in orderNo before being passed on, so the activity keeps it after
        // this call.
        this.activity.orderNo = token;
        this.activity.showPayWayDialog(this.activity.orderNo);
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.hideLoading();
        // Code 110 takes the same goToSuccess(true) path as PayResultSubscriber. Every other code
        // shows the server message.
        if(e.getCode() == 110) {
            this.activity.goToSuccess(true);
        } else {
            ToastUtil.showAppToast(e.getMsg());
        }

    }
}
