/*
 * Wraps one WeChat API object, registered with the app id when first created, and routes the
 * response to the latest share into a single pending ResultListener. share stores the listener
 * before sending. onResponse maps the SDK error code onto the listener methods and then drops the
 * listener, so each share is answered at most once.
 */
package com.valnoza.other.share;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

/**
 * 微信分享相关
 */
public class WeChatShare {

    /**
     * 自定义一个分享返回结果的接口
     */
    public interface ResultListener {

        void onFailure();

        void onSuccess(String openId);

        void onCancel();

        void onDenied();

    }

    /**
     * Created lazily by getInstance with no synchronization.
     */
    private static WeChatShare INSTANCE;
    private IWXAPI api;
    private ResultListener callback;

    private WeChatShare() {
        this.api = WXAPIFactory.createWXAPI(YiApplication.getInstance(),
                "YOUR_WECHAT_APP_ID");
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WeChatShare getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WeChatShare();
        }
        return INSTANCE;
    }

    /**
     * 分享返回信息
     *
     * @param resp BaseResp
     */
    public void onResponse(BaseResp resp) {
        // Responses that arrive with no pending listener, such as after clearCallback, are
        // dropped.
        if (callback == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // onSuccess always receives an empty string from this path.
                callback.onSuccess("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                callback.onDenied();
                break;
            default:
                callback.onFailure();
                break;
        }
        // Cleared so that a later, unrelated response cannot reach this listener.
        callback = null;
    }

    public void share(ResultListener listener, BaseReq req) {
        // Set before sending so that onResponse finds it; a new share replaces any listener still
        // waiting.
        callback = listener;
        if (null != api) {
            if (CommonUtils.isWeChatInstalled(api)) {
                api.sendReq(req);
            } else {
                // When WeChat is missing, the listener fails at once and stays set until the next
                // response, share or clearCallback.
                ToastUtils.showSlotToast("请安装微信!");
                if (null != callback) {
                    callback.onFailure();
                }
            }
        }
    }

    /**
     * After this, a late response is ignored by onResponse.
     */
    public void clearCallback() {
        if (null != callback) {
            callback = null;
        }
    }

}
