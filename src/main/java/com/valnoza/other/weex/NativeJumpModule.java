/*
 * Gives weex pages two entry points, dismissAllVC and jumpNativeUrl, and both hand the URL to
 * NoticeJumpHelper.openUrl with the activity on top of ActivityStack.
 */
package com.valnoza.other.weex;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.valnoza.base.ActivityStack;
import com.valnoza.utils.NoticeJumpHelper;

/**
 * NativeJump 给h5 使用
 */
public class NativeJumpModule extends WXModule {

    @JSMethod(uiThread = true)
    public void dismissAllVC (String url) {
        Activity activity = ActivityStack.getTopActivity();
        // With no top activity, or one that is finishing, the call does nothing.
        if (activity == null || activity.isFinishing())
            return;
        NoticeJumpHelper.openUrl(activity, url);
    }

    @JSMethod(uiThread = true)
    public void jumpNativeUrl (String url) {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null || activity.isFinishing())
            return;
        NoticeJumpHelper.openUrl(activity, url);
    }

}
