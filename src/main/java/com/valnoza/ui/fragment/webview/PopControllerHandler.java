/*
 * Bridge handler that answers the call and always finishes the hosting activity. First it sets a
 * RESULT_OK result when the payload parses to a number of at least 1.
 */
package com.valnoza.ui.fragment.webview;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.utils.NumberParser;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class PopControllerHandler implements JsHandler {
    final BaseWVFrament fragment;
    
    PopControllerHandler(BaseWVFrament fragment)
    {
        super();
        this.fragment = fragment;
    }
  
    public void handle(String data, JsBridgeResponse response)
    {
        response.respond("popWebViewController");
        int n = NumberParser.parseInt(data);
        if (n >= 1)
        {
            Intent intent = new Intent();
            // The extra is one less than the number sent, so 3 yields returnPage 2; values below 1
            // set no result.
            intent.putExtra("returnPage", n - 1);
            fragment.mActivity.setResult(Activity.RESULT_OK, intent);
        }
        fragment.mActivity.finish();
    }
}
