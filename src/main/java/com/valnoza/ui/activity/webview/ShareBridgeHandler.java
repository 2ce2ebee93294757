/*
 * Answers a share request from the web page with the callback name, then hands the raw data to the
 * activity's handleShareInfo with a second argument of 0.
 */
package com.valnoza.ui.activity.webview;

import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class ShareBridgeHandler implements JsHandler {
	final WebViewActivity activity;

	ShareBridgeHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(String data, JsBridgeResponse response) {
		response.onCallBack("shareInfoFromWeb");
		this.activity.handleShareInfo(data, 0);
	}
}
