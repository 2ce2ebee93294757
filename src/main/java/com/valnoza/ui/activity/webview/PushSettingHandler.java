/*
 * Opens the system notification settings when the web page asks. Before that it replies with a
 * fixed name and logs any non-empty argument as a tracking event. The settings open even when the
 * argument is empty.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class PushSettingHandler implements JsHandler {
    final WebViewActivity activity;

    PushSettingHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("settingPushStatus");
        if (!TextUtils.isEmpty(s)) {
            AdhocTracker.track(s, 1);
        }
        CommonUtils.openNotificationSettings(activity.mActivity);
    }
}
