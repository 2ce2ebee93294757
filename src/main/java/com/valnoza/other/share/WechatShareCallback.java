package com.valnoza.other.share;

/**
 * Result of a WeChat share sent through WechatShareManager (the WeChat reply's error code decides which one).
 */
public interface WechatShareCallback {

    void onSuccess(String extras);

    void onCancel();

    void onDenied();

    void onError();
}
