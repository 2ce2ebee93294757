// Stand-in for the Weibo SDK (old API: com.sina.weibo.sdk, not on Maven Central; the served io.github.sinaweibosdk:core 11.x has another API):
// class auth.sso.SsoHandler. Sign-in answers as a user who cancelled it: authorize calls the app's listener's
// cancel() on the main thread, unless a test has called setSignedInForTest first, which makes the next sign-in
// answer onSuccess with that Weibo user's token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static Oauth2AccessToken nextToken;

    /** For tests only: the next sign-in answers as this Weibo user (uid, access token). */
    public static synchronized void setSignedInForTest(String uid, String token) {
        nextToken = new Oauth2AccessToken(uid, token);
    }

    private static synchronized Oauth2AccessToken takeToken() {
        Oauth2AccessToken token = nextToken;
        nextToken = null;
        return token;
    }

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Oauth2AccessToken token = takeToken();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onSuccess(token);
                } else {
                    listener.cancel();
                }
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
