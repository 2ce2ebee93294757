/*
 * Launches WeChat payments, either a native PayReq or a web page, through one IWXAPI registered at
 * construction. pay and openWebView store one shared callback, and handleResult, given the payment
 * result code, reports to it once and clears it.
 */
package com.valnoza.other.pay.wechat;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.CommonUtils;

/**
 * 微信支付管理类
 */

public class WxPayManager {

    WxPayManager() {
        api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "WX_APP_ID_PLACEHOLDER");
        // 将该app注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    public static WxPayManager getInstance() {
        return WxPayInstanceHolder.INSTANCE;
    }

    /**
     * 回调处理
     */
    public void handleResult(int resultCode) {
        if (callback == null) return;
        // Codes 0, -1 and -2 map to success, ERROR_PAY and cancel; any other code clears the
        // callback without calling it.
        if (resultCode == 0) {
            callback.onSuccess();
        } else if (resultCode == -1) {
            callback.onError(WxPayCallback.ERROR_PAY);
        } else if (resultCode == -2) {
            callback.onCancel();
        }
        callback = null;
    }

    private IWXAPI api;

    private WxPayCallback callback;

    /**
     * 调起微信支付
     */
    public void pay(WXPayBean wxPayBean, WxPayCallback callback) {
        // Replaces any pending callback, so an earlier pay or openWebView never hears its result.
        this.callback = callback;
        // App availability is checked before the bean, so a missing app reports ERROR_API even
        // when the bean is null.
        if (!CommonUtils.isWxAppAvailable(api)) {//微信不存在或版本不支持
            // Early failures leave the callback stored until handleResult or clearCallback.
            if (this.callback != null) this.callback.onError(WxPayCallback.ERROR_API);
        } else {//可以使用微信
            if (wxPayBean == null) {
                if (this.callback != null) this.callback.onError(WxPayCallback.ERROR_PARAM);
                return;
            }

            final PayReq req = new PayReq();
            req.appId = wxPayBean.appid;
            req.partnerId = wxPayBean.partnerid;
            req.prepayId = wxPayBean.prepayid;
            req.nonceStr = wxPayBean.noncestr;
            req.timeStamp = wxPayBean.timestamp;
            // packageValue is fixed to Sign=WXPay; every other field comes from the bean as is.
            req.packageValue = "Sign=WXPay";
            req.sign = wxPayBean.sign;
            api.sendReq(req);
        }
    }

    /**
     * 调起微信支付网页
     */
    public void openWebView(String url, WxPayCallback callback) {
        // Shares the callback and checks with pay, but an empty url reports ERROR_PARAM.
        this.callback = callback;
        if (!CommonUtils.isWxAppAvailable(api)) {//微信不存在或版本不支持
            if (this.callback != null) this.callback.onError(WxPayCallback.ERROR_API);
        } else {//可以使用微信
            if (TextUtils.isEmpty(url)) {
                if (this.callback != null) this.callback.onError(WxPayCallback.ERROR_PARAM);
                return;
            }

            final OpenWebview.Req req = new OpenWebview.Req();
            req.url = url;
            api.sendReq(req);
        }
    }

    /**
     * Returns the pending callback, or null once handled or cleared.
     */
    public WxPayCallback getCallback() {
        return callback;
    }

    /**
     * 释放回调
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

}
