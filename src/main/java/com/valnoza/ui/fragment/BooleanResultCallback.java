/*
 * Subscriber for a Boolean result: true redraws the helper's product adapter in full, while false
 * or a failed request leaves the list untouched.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class BooleanResultCallback extends ResultSubscriber<Boolean> {

	final NewClothesHelper helper;

	BooleanResultCallback(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onNext(Boolean isRefresh) {
		handleResult(isRefresh);
	}

	public void handleResult(Boolean isRefresh) {
		if (isRefresh) {
			helper.productAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onError(ResultException e) {
		// nothing on failure
	}
}
