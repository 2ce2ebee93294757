/*
 * Runs WeChat OAuth login through the WeChat open SDK. init creates one instance bound to an app
 * id. login stores a callback, makes a fresh nonce state and sends a SendAuth request.
 * handleResponse is later given the SDK response and reports the outcome to that callback. After
 * reporting any outcome it clears the callback, and a response that arrives with no pending
 * callback is ignored.
 */
package com.valnoza.other.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

public class WeChatLogin {
    /**
     * This is null until init runs, so getInstance returns null before then.
     */
    private static WeChatLogin instance;
    private LoginCallback callback;
    /**
     * Holds the nonce sent with the latest login request. A successful auth response carrying any
     * other state is rejected.
     */
    private String state = "";
    private IWXAPI api;

    /**
     * Creates the SDK client from the application instance and registers the app id before any
     * request can be sent.
     */
    public WeChatLogin(String appId) {
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), appId);
        // 将该app注册到微信
        api.registerApp(appId);
    }

    public static WeChatLogin getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance. A later call with another app id keeps the first
     * one.
     */
    public static void init(Context context, String appId) {
        if (instance == null)
            instance = new WeChatLogin(appId);
    }

    private String getState() {
        return state;// 随机生成state
    }

    /**
     * 处理微信登录结果
     *
     * @param resp
     */
    public void handleResponse(BaseResp resp) {
        // If there is no pending login, for example after clearCallback or an earlier handled
        // response, the response is dropped.
        if (callback == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only auth responses are checked against the saved state. Any other successful
                // response type reports success with an empty code.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String state = getState();
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // Suppose login saved state X and a response from an earlier attempt carries
                    // Y: equals is false, so onFailure(-1) is called. A null authResp.state also
                    // fails this test.
                    if (state.equals(authResp.state))
                        callback.onSuccess(authResp.code);
                    else
                        callback.onFailure(-1);//非当前操作返回的数据
                } else {
                    callback.onSuccess("");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                callback.onDenied();
                break;
            default:
                callback.onFailure(resp.errCode);
                break;
        }
        // The callback is cleared after every handled outcome, so a repeated or late response
        // finds no callback and returns early.
        callback = null;
    }

    /**
     * 登录
     *
     * @param callback 登录回调
     */
    public void login(LoginCallback callback) {
        // A new login replaces any earlier pending callback. It is stored before the install
        // check, so it also receives failure 1.
        this.callback = callback;
        if (!CommonUtils.isWxInstalled(api)) {
            if (this.callback != null)
                this.callback.onFailure(1);//未安装微信
            return;
        }

        // A new nonce is made for each attempt and stored before the request is built. getState
        // then returns this value both here and when the response is checked.
        state = CommonUtils.generateNonce();

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//固定值
        req.state = getState();
        api.sendReq(req);
    }

    /**
     * 清楚回调，回收内存
     */
    public void clearCallback() {
        // After this, handleResponse ignores any response until login stores a new callback.
        if (callback != null) {
            callback = null;
        }
    }

    public interface LoginCallback {
        /**
         * 登录成功
         *
         * @param code 授权code(登录用)
         */
        void onSuccess(String code);

        /**
         * 取消登录
         */
        void onCancel();

        /**
         * 拒绝授权
         */
        void onDenied();

        /**
         * 登录失败
         *
         * @param errorCode errorCode
         */
        void onFailure(int errorCode);
    }

}
