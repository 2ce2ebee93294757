/*
 * JS bridge handler that turns the page's JSON share data into a WebShareBean and shares it with
 * an image through the activity.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.util.Log;

import com.valnoza.network.NetworkClient;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

import org.json.JSONObject;

class AutoShareTypeHandler implements JsHandler {
    final WebViewActivity activity;

    AutoShareTypeHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsCall(String data, JsBridgeResponse response) {
        // The acknowledgement is sent before parsing, so it goes out even when the data is
        // malformed.
        response.respond("shareInfoFromWebAutoType");

        try {
            // Malformed JSON throws here and is only logged below, so nothing is shared.
            JSONObject jsonObject = new JSONObject(data);
            WebShareBean bean = NetworkClient.gson.fromJson(jsonObject.toString(),WebShareBean.class);
            if(bean != null) {
                if(TextUtils.isEmpty(bean.url)) {
                    // A bean without a url falls back to the URL currently loaded in the web view.
                    bean.url = this.activity.webView.getUrl();
                }
                this.activity.shareWithImage(bean);
            }
        } catch (Exception e) {
            Log.e("AutoShareTypeHandler", "Failed to handle share data", e);
        }

    }
}
