/*
 * Reports to the web page whether the app may post notifications, replying "1" when they are
 * enabled and "0" otherwise. It first marks on the activity that the status has been checked.
 */
package com.valnoza.ui.activity.webview;

import androidx.core.app.NotificationManagerCompat;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class NotificationStatusHandler implements JsHandler {
    final WebViewActivity activity;

    NotificationStatusHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        activity.pushStatusChecked = true;
        Boolean isNotificationEnabled = NotificationManagerCompat.from(activity.mActivity).areNotificationsEnabled();
        jsBridgeResponse.respond(isNotificationEnabled ? "1" : "0");
    }
}
