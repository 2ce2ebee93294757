/*
 * Replies to the page with a fixed name, then passes the raw bridge string to the activity's
 * handleShareInfo together with the value 1.
 */
package com.valnoza.ui.activity.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class ShareInfoHandler2 implements JsHandler {
    final BaseWVActivity activity;

    ShareInfoHandler2(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("shareInfoFromWebAuto");
        activity.handleShareInfo(s,1);
    }
}
