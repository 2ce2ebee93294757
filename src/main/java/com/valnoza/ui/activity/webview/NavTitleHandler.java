/*
 * Lets the web page set the native screen title through the bridge. It always replies with a fixed
 * name, and an empty string leaves the current title unchanged.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class NavTitleHandler implements JsHandler {
    final BaseWVActivity activity;

    NavTitleHandler(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("jsSetnavigationBarTitle");
        if (!TextUtils.isEmpty(s)) {
            activity.setTitle(s);
        }
    }
}
