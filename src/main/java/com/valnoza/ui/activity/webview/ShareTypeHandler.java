/*
 * Parses share details sent by the page as JSON into a WebShareBean and hands them to the
 * activity's shareWithImage.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.util.Log;

import com.valnoza.network.NetworkClient;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

import org.json.JSONObject;

class ShareTypeHandler implements JsHandler {
    final BaseWVActivity activity;

    ShareTypeHandler(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String s, JsBridgeResponse jsBridgeResponse) {
        jsBridgeResponse.respond("shareInfoFromWebAutoType");
        try {
            JSONObject json = new JSONObject(s);

            // Building a JSONObject first rejects malformed text. Any exception from parsing or
            // sharing is logged, and nothing is shared.
            WebShareBean shareBean = NetworkClient.gson.fromJson(json.toString(), WebShareBean.class);

            if (shareBean != null) {
                if(TextUtils.isEmpty(shareBean.url)) {
                    // An empty url falls back to the URL of the page currently shown.
                    shareBean.url = activity.webView.getUrl();
                }
                activity.shareWithImage(shareBean);
            }
        } catch (Exception e) {
            Log.e("ShareTypeHandler", "Failed to handle share data", e);
        }
    }
}
