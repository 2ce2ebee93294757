/*
 * JS bridge handler that lets the page hide or show the activity's left header control and switch
 * back-press handling with it.
 */
package com.valnoza.ui.activity.webview;

import android.view.View;

import com.valnoza.utils.NumberParser;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class HiddenBackButtonHandler implements JsHandler {
    final WebViewActivity activity;

    HiddenBackButtonHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        response.respond("hiddenBackButton");
        // Only a parsed value of 0 hides the control and disables back presses; any other value,
        // such as 1 or -5, shows the control and re-enables back presses.
        int t = NumberParser.parseInt(data);
        if(t == 0) {
            this.activity.setLeftVisibility(View.INVISIBLE);
            this.activity.backPressEnabled = false;
        } else {
            this.activity.setLeftVisibility(View.VISIBLE);
            this.activity.backPressEnabled = true;
        }
    }
}
