/*
 * Lets the web page show or hide the native back button. The bridge argument is parsed as an
 * integer, and the result sets both the button's visibility and the activity's backEnabled flag
 * together.
 */
package com.valnoza.ui.activity.webview;

import android.view.View;

import com.valnoza.utils.NumberParser;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class BackButtonHandler implements JsHandler {
    final BaseWVActivity activity;

    BackButtonHandler(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("hiddenBackButton");
        // "0" hides the button and disables back, and any other parsed value, such as "1", shows
        // and enables it. INVISIBLE keeps the button's layout space.
        if (NumberParser.parseInt(s) == 0) {
            activity.setLeftVisibility(View.INVISIBLE);
            activity.backEnabled = false;
        } else {
            activity.setLeftVisibility(View.VISIBLE);
            activity.backEnabled = true;
        }

    }
}
