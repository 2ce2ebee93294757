// Stand-in for Alibaba Baichuan (Taobao sign-in and trade SDK, not on Maven Central): class com.alibaba.baichuan.trade.biz.login.AlibcLogin.
// Taobao sign-in can't be had here: showLogin answers as a user who cancelled it (onFailure with the SDK's
// user-cancel code, on the main thread); there is never a session, and logout has nothing to end.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    /** The SDK's code for a sign-in the user cancelled. */
    public static final int CODE_USER_CANCEL = 10003;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_USER_CANCEL, "user cancelled");
            }
        });
    }

    public void logout(AlibcLoginCallback callback) {
    }

    public Session getSession() {
        return null;
    }
}
