/*
 * JS bridge handler that closes the web activity at the page's request, optionally returning a
 * page count to the caller.
 */
package com.valnoza.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.utils.NumberParser;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class PopControllerHandler implements JsHandler {
    final WebViewActivity activity;

    PopControllerHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        response.respond("popWebViewController");
        int page = NumberParser.parseInt(data);
        // Values below 1 set no result; otherwise the extra is one less than sent, so 3 gives
        // returnPage 2.
        if (page >= 1) {
            Intent intent = new Intent();
            --page;
            intent.putExtra("returnPage", page);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }

        // Runs in both branches, so any result set above goes back when the activity closes.
        this.activity.mActivity.finish();
    }
}
