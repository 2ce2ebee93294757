/*
 * Alipay H5 payment callback. On result code 9000 it posts a success toast, and when a return URL
 * is present it posts loading that URL into the captured web view; both run on the UI thread.
 */
package com.valnoza.ui.fragment.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

class H5PayResultCallback implements H5PayCallback {
	BaseWVFrament fragment;
    WebView webView;

	public H5PayResultCallback(BaseWVFrament fragment, WebView view) {
		this.fragment = fragment;
		webView = view;
	}

	public void onPayResult(H5PayResultModel model) {
		if (model != null) {
			if (!TextUtils.isEmpty(model.getResultCode())
					&& "9000".equals(model.getResultCode()))
				fragment.mActivity.runOnUiThread(new PaySuccessToast(this));
			if (!TextUtils.isEmpty(model.getReturnUrl())) {
				fragment.mActivity.runOnUiThread(new ReturnUrlLoader(this,
						model));
			}
		}
	}
}
