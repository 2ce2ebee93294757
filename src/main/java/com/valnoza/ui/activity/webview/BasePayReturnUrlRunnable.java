/*
 * Loads the payment result's return URL into the WebView held by the pay callback. It is posted
 * through runOnUiThread so the WebView is touched on the main thread.
 */
package com.valnoza.ui.activity.webview;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * <p>描述：支付回调<br>
 * </p>
 */
class BasePayReturnUrlRunnable implements Runnable {
    final H5PayResultModel model;
    final BaseWVPayCallback payCallback;

    BasePayReturnUrlRunnable(BaseWVPayCallback payCallback, H5PayResultModel model) {
        this.payCallback = payCallback;
        this.model = model;
    }

    @Override
    public void run() {
        payCallback.webView.loadUrl(model.getReturnUrl());
    }
}
