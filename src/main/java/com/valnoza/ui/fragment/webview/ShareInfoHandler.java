package com.valnoza.ui.fragment.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class ShareInfoHandler implements JsHandler {
    final BaseWVFrament this$0;
    
    ShareInfoHandler(BaseWVFrament this$0)
    {
        super();
        this.this$0 = this$0;
    }
    
    public void handle(String data, JsBridgeResponse response)
    {
        response.respond("shareInfoFromWeb");
        this$0.handleShareInfo(data, 0);
    }
}
