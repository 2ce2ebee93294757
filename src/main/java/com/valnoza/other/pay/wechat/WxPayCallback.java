/*
 * Callback for one WeChat payment; onError receives ERROR_API, ERROR_PARAM or ERROR_PAY from
 * WxPayManager.
 */
package com.valnoza.other.pay.wechat;

public interface WxPayCallback {
    public static final int ERROR_API = 1;
    public static final int ERROR_PAY = 3;
    public static final int ERROR_PARAM = 2;

    /**
     * 支付成功
     */
    void onSuccess();
    /**
     * 支付错误
     */
    void onError(int errorCode);
    /**
     * 用户取消支付
     */
    void onCancel();
}
