/*
 * Lets the web page control the native right title-bar button. A non-empty string shows the button
 * with that text, sends taps back to a JavaScript handler and logs a tracking event, while an
 * empty string hides the button.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.R;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class RightButtonHandler implements JsHandler {
    final WebViewActivity activity;

    RightButtonHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("setCustomBarButtonWithTitle");

        if (!TextUtils.isEmpty(s)) {
            if (activity.rlRight != null) {
                // The cast requires rlRight's parent to be a LinearLayout. Setting the width to
                // wrap content lets a longer title fit.
                LinearLayout.LayoutParams mLinearLayoutParams = (LinearLayout.LayoutParams) activity.rlRight.getLayoutParams();
                mLinearLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            activity.setRightVisibility(View.VISIBLE);
            // Three trailing spaces pad the text. A tap calls the page's RIGHT_BUTTON_CALLBACK
            // handler with empty data and ignores any reply.
            activity.setRightButton(s + "   ", activity.getResources().getColor(R.color.yies_white_95), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.webView.callHandler(Constants.RIGHT_BUTTON_CALLBACK, "", NoOpCallback.getInstance());
                }
            });
            AdhocTracker.track(s, 1);
        } else {
            activity.setRightVisibility(View.INVISIBLE);
        }
    }
}
