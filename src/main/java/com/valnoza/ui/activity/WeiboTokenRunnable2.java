/*
 * Runnable posted by WeiboAuthListener2. It logs in through the listener's activity with the
 * token's uid and access token.
 */
package com.valnoza.ui.activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboTokenRunnable2 implements Runnable {
    private final WeiboAuthListener2 listener;
    private final Oauth2AccessToken token;

    WeiboTokenRunnable2(WeiboAuthListener2 listener, Oauth2AccessToken token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public void run() {
        listener.activity.loginThirdParty(token.getUid(), token.getToken());
    }
}
