/*
 * Handles the result of a Weibo authorization. A non-null token is handed to WeiboTokenRunnable2
 * on the UI thread, which calls loginThirdParty; cancel and failure show toasts.
 */
package com.valnoza.ui.activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.valnoza.utils.ToastUtil;

class WeiboAuthListener2 implements WbAuthListener {
    final NewLoginActivity activity;

    WeiboAuthListener2(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Oauth2AccessToken token) {
        // A null token is dropped without any message.
        if (token != null) {
            // Posted with runOnUiThread so that loginThirdParty runs on the main thread, whichever
            // thread delivers this callback.
            activity.runOnUiThread(new WeiboTokenRunnable2(this, token));
        }
    }

    @Override
    public void cancel() {
        ToastUtil.showAppToast("取消授权");
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        ToastUtil.showAppToast(errorMessage.getErrorMessage());
    }
}
