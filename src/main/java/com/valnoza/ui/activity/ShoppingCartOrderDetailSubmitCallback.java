/*
 * Handles WeChat Pay results for the order detail screen. Success calls finishAfterPay, and every
 * other outcome only shows a toast and leaves the screen open.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * 描述：微信支付回调
 */
class ShoppingCartOrderDetailSubmitCallback implements WxPayCallback {
    final ShoppingCartOrderDetailActivity activity;

    ShoppingCartOrderDetailSubmitCallback(ShoppingCartOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finishAfterPay();
    }

    @Override
    public void onError(int error) {
        // Code 1 reports that WeChat is not installed and code 3 reuses the Alipay pay-error
        // string; code 2 and any other code show nothing.
        if (error == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.wx_callback_error_no_installed));
        } else if (error == 2) {
        } else if (error == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_pay_error));
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_cancel));
    }
}
