/*
 * Reacts to the result of an Alipay payment for the dress order. Success opens the pay result page
 * with the stock's paySuccessUrl, while error, processing and cancel each show a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class DressOrderPayCallback implements AlipayCallback {
    final NewCreateDressOrderActivity activity;

    DressOrderPayCallback(NewCreateDressOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // This callback passes 2 to openPayResultPage; the WeChat callback passes 3, and a code-110 pay
        // response passes 1.
        activity.openPayResultPage(2, activity.stockBean.paySuccessUrl);
    }

    @Override
    public void onError(int type) {
        // Only error types 3 and 2 show a toast, each with its own message; any other type is
        // ignored.
        if (type == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297219));
        } else if (type == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297210));
        }
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297232));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297593));
    }
}
