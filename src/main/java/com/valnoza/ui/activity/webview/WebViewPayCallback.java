/*
 * Receives the Alipay H5 payment result. Result code "9000" triggers the success toast, and a
 * non-empty return URL is loaded back into the WebView that started the payment. Both actions go
 * through runOnUiThread, so they run on the main thread whatever thread delivers the result.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * <p>描述：网页交易接口H5支付回调<br>
 * </p>
 */
class WebViewPayCallback implements H5PayCallback {

    final WebViewActivity activity;
    WebView webView;
    public WebViewPayCallback(WebViewActivity activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }
    @Override
    public void onPayResult(H5PayResultModel h5PayResultModel) {
        // A null result does nothing, and any other or missing result code shows no toast.
        if (h5PayResultModel != null){
            // 支付成功
            if (!TextUtils.isEmpty(h5PayResultModel.getResultCode()) && "9000".equals(h5PayResultModel.getResultCode())){
                activity.mActivity.runOnUiThread(new PaySuccessToastRunnable(this));
            }
            // 需要跳转的链接地址
            if (!TextUtils.isEmpty(h5PayResultModel.getReturnUrl())) {
                activity.mActivity.runOnUiThread(new PayReturnUrlRunnable(this, h5PayResultModel));
            }

        }
    }

}
