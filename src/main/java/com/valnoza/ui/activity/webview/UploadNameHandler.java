/*
 * JS bridge handler that acknowledges the call and forwards a name sent by the page to
 * AdhocTracker.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class UploadNameHandler implements JsHandler {
    final WebViewActivity activity;

    UploadNameHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        response.respond("webUploadAdhocName");
        // Null or empty names are skipped; any other name is tracked together with the value 1.
        if (!TextUtils.isEmpty(data)) {
            AdhocTracker.track(data, Integer.valueOf(1));
        }

    }
}
