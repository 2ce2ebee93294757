/*
 * Runs WeChat OAuth login: login sends a SendAuth request carrying a fresh state, and
 * handleResponse, fed the SDK's reply, checks that state and reports to the stored
 * WxLoginCallback. init must run once before getInstance returns anything but null. Only one login
 * is tracked at a time, and the callback is dropped after the first handled response.
 */
package com.valnoza.other.pay.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

/**
 * 微信登录管理类
 */

public class WxLoginManager {

    public WxLoginManager(String wechatAppId) {
        super();
        api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), wechatAppId);
        api.registerApp(wechatAppId);
    }

    private static WxLoginManager INSTANCE;

    public static WxLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化微信登录
     */
    public static void init(Context context, String wechatAppId) {
        // Later calls keep the first instance and its app id; context is not used.
        if (INSTANCE == null) {
            INSTANCE = new WxLoginManager(wechatAppId);
        }
    }

    private String state = "";
    private IWXAPI api;
    private WxLoginCallback callback;

    private String getState() {
        return state;
    }

    /**
     * 回调处理
     */
    public void handleResponse(BaseResp resp) {
        if (callback == null) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                // A reply whose state differs from the latest login's, such as one for an earlier
                // request, reports onError(-1).
                if (getState().equals(((SendAuth.Resp) resp).state)) {
                    //判断成功
                    callback.onSuccess(((SendAuth.Resp) resp).code);
                } else {
                    //state不匹配
                    callback.onError(-1);
                }
            } else {
                // Successful replies of other types report success with an empty code.
                callback.onSuccess("");
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            //用户取消
            callback.onCancel();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            //授权失败
            callback.onDenied();
        } else {
            //其他错误
            callback.onError(resp.errCode);
        }
        // Cleared so a repeated reply is ignored until the next login.
        callback = null;
    }

    /**
     * 登录
     */
    public void login(WxLoginCallback callback) {
        this.callback = callback;
        // On this path the callback stays stored and state keeps its previous value.
        if (!CommonUtils.isWxAppAvailable(api)) {//微信不存在或版本不支持
            if (this.callback != null) this.callback.onError(1);
        } else {//可以使用微信
            state = CommonUtils.generateState();

            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = getState();
            api.sendReq(req);
        }
    }


    /**
     * 释放登录回调
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

}
