/*
 * Subscriber for a String result. Success passes through handleString and failure is dropped, and
 * neither changes the helper.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class StringResultCallback extends ResultSubscriber<String> {

	final NewClothesHelper helper;

	StringResultCallback(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onNext(String style) {
		handleString(style);
	}

	@Override
	protected void onError(ResultException e) {
		// nothing
	}

	public void handleString(String style) {
	}
}
