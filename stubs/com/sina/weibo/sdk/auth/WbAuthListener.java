// Stand-in for the Weibo SDK (old API: com.sina.weibo.sdk, not on Maven Central; the served io.github.sinaweibosdk:core 11.x has another API):
// interface auth.WbAuthListener.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
