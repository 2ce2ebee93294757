/*
 * Bridge handler that answers a share call with a fixed reply string. It then passes the raw
 * payload to the fragment's share handling with mode 0, where the automatic variant uses 1.
 */
package com.valnoza.ui.fragment.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class ShareInfoHandler implements JsHandler {
    final BaseWVFrament fragment;
    
    ShareInfoHandler(BaseWVFrament fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    public void handle(String data, JsBridgeResponse response)
    {
        response.respond("shareInfoFromWeb");
        fragment.handleShareInfo(data, 0);
    }
}
