/*
 * JS bridge handler that acknowledges the call and then uses the text sent by the page as the
 * activity title.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class SetTitleHandler implements JsHandler {
    final WebViewActivity activity;

    SetTitleHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        response.respond("jsSetnavigationBarTitle");
        // Null or empty text is ignored, so the current title stays as it is.
        if (!TextUtils.isEmpty(data)) {
            this.activity.setTitle(data);
        }

    }
}
