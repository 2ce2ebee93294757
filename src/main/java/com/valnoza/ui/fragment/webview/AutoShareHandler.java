/*
 * Bridge handler that answers a web page's share call with a fixed reply string. It then passes
 * the raw payload to the fragment's share handling with mode 1.
 */
package com.valnoza.ui.fragment.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class AutoShareHandler implements JsHandler {
    final BaseWVFrament fragment;
    AutoShareHandler(BaseWVFrament fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    public void handle(String data, JsBridgeResponse response)
    {
        response.respond("shareInfoFromWebAuto");
        fragment.handleShareInfo(data, 1);
    }
}
