/*
 * JS bridge handler that acknowledges the call and passes the raw share data to the activity with
 * the flag 0, where the auto-share handler passes 1.
 */
package com.valnoza.ui.activity.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class ShareInfoHandler implements JsHandler {
    final BaseWVActivity activity;

    ShareInfoHandler(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        response.respond("shareInfoFromWeb");
        this.activity.handleShareInfo(data, 0);
    }
}
