/*
 * When run, passes the Weibo token's user id and token string to the activity's loginByWeibo, on
 * whichever thread executes it.
 */
package com.valnoza.ui.activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboTokenRunnable implements Runnable {
    final Oauth2AccessToken token;
    final WeiboLoginListener outer;

    WeiboTokenRunnable(WeiboLoginListener outer, Oauth2AccessToken token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public void run() {
        outer.activity.loginByWeibo(token.getUid(),
                token.getToken());
    }
}
