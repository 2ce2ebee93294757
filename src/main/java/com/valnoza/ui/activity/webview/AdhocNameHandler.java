/*
 * Answers the web page's bridge call with a fixed reply name. If the page sent a non-empty string,
 * it also records that string as a tracking event with the value 1.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class AdhocNameHandler implements JsHandler {
    final BaseWVActivity activity;

    AdhocNameHandler(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("webUploadAdhocName");
        if (!TextUtils.isEmpty(s)) {
            AdhocTracker.track(s, 1);
        }
    }
}
