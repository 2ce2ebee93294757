/*
 * UI-thread task, posted by H5PayResultCallback, that loads the payment result's return URL into
 * the web view that callback captured.
 */
package com.valnoza.ui.fragment.webview;

import com.alipay.sdk.util.H5PayResultModel;

class ReturnUrlLoader implements Runnable {
	final H5PayResultModel model;
	final H5PayResultCallback parentCallback;

	ReturnUrlLoader(H5PayResultCallback parentCallback, H5PayResultModel model) {
		this.parentCallback = parentCallback;
		this.model = model;
	}

	public void run() {
		parentCallback.webView.loadUrl(model.getReturnUrl());
	}
}
