/*
 * Closes the web screen when the page asks to go back, passing on how many further screens should
 * be popped.
 */
package com.valnoza.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.utils.NumberParser;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

/**
 * H5返回
 */
class PopPageHandler implements JsHandler {
    final BaseWVActivity activity;

    PopPageHandler(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("popWebViewController");
        int popCount = NumberParser.parseInt(s);
        // A count n of at least 1 sets RESULT_OK with returnPage n - 1, so "3" gives 2. Counts
        // below 1 finish with no result set.
        if (popCount >= 1) {
            Intent intent = new Intent();
            intent.putExtra("returnPage", popCount - 1);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.mActivity.finish();
    }
}
