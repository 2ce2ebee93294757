/*
 * Handles the Weibo authorization result for AccountBindActivity. A non-null token is passed to
 * WeiboTokenRunnable on the UI thread; cancel and failure only show toasts.
 */
package com.valnoza.ui.activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.valnoza.utils.ToastUtil;

class WeiboAuthListener implements WbAuthListener {
    final AccountBindActivity activity;

    WeiboAuthListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Oauth2AccessToken token) {
        // A null token is dropped without any toast.
        if (token != null) {
            // Posting to the UI thread means the runnable can touch views whichever thread
            // delivered the result.
            activity.mActivity.runOnUiThread(new WeiboTokenRunnable(this, token));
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
