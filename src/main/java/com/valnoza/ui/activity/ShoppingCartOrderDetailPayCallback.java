/*
 * Handles Alipay results for the order detail screen. Only success calls finishAfterPay; errors,
 * processing and cancel show a toast and leave the screen open.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * 描述：支付宝支付回调
 */
class ShoppingCartOrderDetailPayCallback implements AlipayCallback {
    final ShoppingCartOrderDetailActivity activity;

    ShoppingCartOrderDetailPayCallback(ShoppingCartOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finishAfterPay();
    }

    @Override
    public void onError(int error) {
        // Code 3 shows the check-error text and code 2 the pay-error text; other codes do nothing.
        if (error == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_check_error));
        } else if (error == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_pay_error));
        }
    }

    @Override
    public void onProcessing() {
        // Processing is only reported here; nothing closes or refreshes the screen.
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_processing));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_cancel));
    }
}
