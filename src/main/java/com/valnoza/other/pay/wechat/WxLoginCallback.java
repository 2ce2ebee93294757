package com.valnoza.other.pay.wechat;

/**
 * 微信登录回调
 */

public interface WxLoginCallback {
    /**
     * 登录成功
     */
    void onSuccess(String resultCode);

    /**
     * 错误
     */
    void onError(int errorCode);

    /**
     * 用户取消登录
     */
    void onCancel();

    /**
     * 授权拒绝
     */
    void onDenied();
}
