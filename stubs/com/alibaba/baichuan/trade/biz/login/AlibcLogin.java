// Stand-in for Alibaba Baichuan (Taobao sign-in and trade SDK, not on Maven Central): class com.alibaba.baichuan.trade.biz.login.AlibcLogin.
// Taobao sign-in can't be had here: showLogin answers as a user who cancelled it (onFailure with the SDK's
// user-cancel code, on the main thread) and there is no session, unless a test has called setSignedInForTest
// first: the next showLogin then answers onSuccess (loginResult 2, openId, nick) and getSession holds that
// user until logout.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    /** The SDK's code for a sign-in the user cancelled. */
    public static final int CODE_USER_CANCEL = 10003;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    /** The SDK's loginResult for a finished sign-in. */
    public static final int LOGIN_SUCCESS = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private static Session nextSession;
    private Session session;

    /** For tests only: the next sign-in answers as this Taobao user. */
    public static synchronized void setSignedInForTest(String nick, String avatarUrl, String openId) {
        nextSession = new Session();
        nextSession.nick = nick;
        nextSession.avatarUrl = avatarUrl;
        nextSession.openId = openId;
    }

    private static synchronized Session takeSession() {
        Session next = nextSession;
        nextSession = null;
        return next;
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        final Session signedIn = takeSession();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (signedIn != null) {
                    session = signedIn;
                    callback.onSuccess(LOGIN_SUCCESS, signedIn.openId, signedIn.nick);
                } else {
                    callback.onFailure(CODE_USER_CANCEL, "user cancelled");
                }
            }
        });
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
    }

    public Session getSession() {
        return session;
    }
}
