/*
 * Lazily created singleton that wraps the WeChat API, registered with the app id when it is built.
 * sendRequest stores one pending callback and then either sends the request or, when WeChat is not
 * installed, shows a toast and calls onError at once. onResp receives WeChat's reply, maps its
 * error code to one callback method and then drops the callback, so each reply reaches the
 * callback once. Only one callback is pending at a time: a new sendRequest replaces it, and
 * clearCallback discards it.
 */
package com.valnoza.other.share;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.ToastUtil;
import com.valnoza.utils.CommonUtils;

/**
 * <p/>
 * 微信分享
 */
public class WechatShareManager {

    private static WechatShareManager instance;
    private IWXAPI api;
    private WechatShareCallback callback;


    private WechatShareManager() {
        api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WechatShareManager getInstance() {
        if (instance == null) {
            instance = new WechatShareManager();
        }
        return instance;
    }

    /**
     * 微信回调的接收
     *
     * @param resp
     */
    public void onResp(BaseResp resp) {
        // With no pending callback, for instance after clearCallback, a reply is ignored.
        if (callback == null) return;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                callback.onDenied();
                break;
            default:
                callback.onError();
                break;
        }
        callback = null;
    }

    /**
     * 发起微信分享
     *
     * @param callback
     * @param req
     */
    public void sendRequest(WechatShareCallback callback, BaseReq req) {
        this.callback = callback;
        if (api != null) {
            if (!CommonUtils.isWXAppInstalled(api)) {
                ToastUtil.showAppToast("请安装微信!");
                // The stored callback stays set after this immediate error.
                if (this.callback != null) {
                    this.callback.onError();
                }
            } else {
                api.sendReq(req);
            }
        }
    }

    /**
     * 清除callback
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }
}
