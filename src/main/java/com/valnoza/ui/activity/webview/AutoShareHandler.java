/*
 * JS bridge handler that acknowledges the call and then passes the page's raw share data unchanged
 * to the activity's share handling, with the flag value 1.
 */
package com.valnoza.ui.activity.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class AutoShareHandler implements JsHandler {
    final WebViewActivity activity;

    AutoShareHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        response.respond("shareInfoFromWebAuto");
        this.activity.handleShareInfo(data, 1);
    }
}
