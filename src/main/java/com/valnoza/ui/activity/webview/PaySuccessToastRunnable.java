/*
 * Shows the payment-success string as a toast on the activity held by WebViewPayCallback. It is
 * run on the main thread through runOnUiThread.
 */
package com.valnoza.ui.activity.webview;

import com.valnoza.R;
import com.valnoza.utils.ToastUtil;

/**
 * <p>描述：支付成功的提示<br>
 * </p>
 */
class PaySuccessToastRunnable implements Runnable {
    final WebViewPayCallback payCallback;

    PaySuccessToastRunnable(WebViewPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void run() {
        ToastUtil.showToastCompat(payCallback.activity.mActivity, payCallback.activity.getString(R.string.yies_share_pay_success));
    }
}
