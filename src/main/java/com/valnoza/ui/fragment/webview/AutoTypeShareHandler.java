/*
 * Bridge handler that answers the call, parses the payload into a WebShareBean and asks the
 * fragment to share it; any parse or share error is logged and otherwise ignored.
 */
package com.valnoza.ui.fragment.webview;

import android.text.TextUtils;
import android.util.Log;

import com.valnoza.network.NetworkClient;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

import org.json.JSONObject;

class AutoTypeShareHandler implements JsHandler {
    final BaseWVFrament fragment;
    
    AutoTypeShareHandler(BaseWVFrament fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    public void handle(String data, JsBridgeResponse response)
    {
        response.respond("shareInfoFromWebAutoType");
          
        try {
	        // Going through JSONObject first makes malformed text throw before Gson is reached, so
	        // it lands in the catch below.
	        JSONObject jo = new JSONObject(data);
	        WebShareBean bean = NetworkClient.gson.fromJson(jo.toString(), WebShareBean.class);
	        if(bean != null)
	        {
	            // A bean without a url falls back to the page currently loaded in the fragment's
	            // web view.
	            if(TextUtils.isEmpty(bean.url))
	                bean.url = fragment.webView.getUrl();
	            fragment.shareWebContent(bean);
	        }
        } catch (Exception e) {
        	Log.e("AutoTypeShareHandler", "Failed to handle share data", e);
        }
    }
}
