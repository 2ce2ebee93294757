/*
 * Callback contract for one Alipay payment: success, processing, cancel, or failure with one of
 * the three ERROR_ codes.
 */
package com.valnoza.other.pay.alipay;

public interface AlipayCallback {
    /**
     * 错误
     */
    int ERROR_PAY = 2;
    int ERROR_RESULT = 1;
    int ERROR_NETWORK = 3;

    /**
     * 支付成功
     */
    void onSuccess();

    /**
     * 支付失败
     */
    void onError(int errorCode);

    /**
     * 正在处理
     */
    void onProcessing();

    /**
     * 用户取消支付
     */
    void onCancel();
}
