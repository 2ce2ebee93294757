/*
 * Starts WeChat payments and in-WeChat web pages through the WeChat open SDK, and reports the
 * result to a single pending callback. pay and openWebView store the callback, check that WeChat
 * is installed and that input is present, then send the request. handleResult is later given the
 * SDK error code, maps it to onSuccess, onFailure or onCancel, and clears the callback. The
 * failure codes used here are 1 when WeChat is missing, 2 for missing data and 3 for a failed
 * payment.
 */
package com.valnoza.other.wxpay;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.CommonUtils;

public class WeChatPay {
    private IWXAPI api;
    private PayCallback callback;

    /**
     * The holder class creates the single instance lazily, on the first getInstance call.
     */
    private static class WeChatPayHolder {
        private static final WeChatPay instance = new WeChatPay();
    }

    /**
     * The constructor is private, so the holder's instance is the only one. The SDK client is
     * registered before any request is sent.
     */
    private WeChatPay() {
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WeChatPay getInstance() {
        return WeChatPayHolder.instance;
    }

    /**
     * 处理微信支付结果
     *
     * @param errorCode errorCode
     */
    public void handleResult(int errorCode) {
        // If there is no pending request, for example after clearCallback, the result is ignored.
        if (callback == null) {
            return;
        }
        // 0 calls onSuccess, -1 becomes failure 3 and -2 calls onCancel. Any other code calls
        // nothing, but the callback is still cleared below.
        if (errorCode == 0) {
            callback.onSuccess();
        } else if (errorCode == -1) {
            callback.onFailure(3);
        } else if (errorCode == -2) {
            callback.onCancel();
        }
        callback = null;
    }

    public void pay(WXPayBean msg, PayCallback callback) {
        // Each call replaces the pending callback, so only the newest pay or openWebView request
        // is reported.
        this.callback = callback;
        if (!CommonUtils.isWxInstalled(api)) {
            if (this.callback != null) {
                this.callback.onFailure(1);//未安装微信
            }
            return;
        }

        // This is checked after the install test, so a missing WeChat reports 1 even when msg is
        // also null.
        if (msg == null) {
            if (this.callback != null)
                this.callback.onFailure(2);//服务数据错误
            return;
        }

        PayReq request = new PayReq();
        request.appId = msg.appid;
        request.partnerId = msg.partnerid;
        request.prepayId = msg.prepayid;
        request.nonceStr = msg.noncestr;
        request.timeStamp = msg.timestamp;
        // packageValue is a fixed string, while the other request fields are copied from the bean
        // as they are.
        request.packageValue = "Sign=WXPay";
        request.sign = msg.sign;
        api.sendReq(request);
    }

    /**
     * 在微信中打开WebView
     *
     * @param data     h5页面的url
     * @param callback 支付回调
     */
    public void openWebView(String data, PayCallback callback) {
        // This stores the same callback field as pay, so handleResult reports a later result to
        // whichever request ran last.
        this.callback = callback;
        if (!CommonUtils.isWxInstalled(api)) {
            if (this.callback != null) {
                this.callback.onFailure(1);//未安装微信
            }
            return;
        }
        // A null or empty URL reports failure 2, and no request is sent.
        if (TextUtils.isEmpty(data)) {
            if (this.callback != null)
                this.callback.onFailure(2);//服务数据错误
            return;
        }
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = data;
        api.sendReq(req);
    }

    /**
     * @return 获取支付回调
     */
    public PayCallback getCallback() {
        // Returns the pending callback, or null once a result has been handled or clearCallback
        // has run.
        return callback;
    }

    /**
     * 清楚回调，回收内存
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    public interface PayCallback {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付失败
         */
        void onFailure(int errorCode);

        /**
         * 取消支付
         */
        void onCancel();
    }
}
