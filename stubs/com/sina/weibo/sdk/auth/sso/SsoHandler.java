// Stand-in for the Weibo SDK (old API: com.sina.weibo.sdk, not on Maven Central; the served io.github.sinaweibosdk:core 11.x has another API):
// class auth.sso.SsoHandler. Sign-in answers as a user who cancelled it: authorize calls the app's listener's
// cancel() on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.cancel();
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
