/*
 * UI-thread task, posted by H5PayResultCallback, that shows the payment success string through the
 * callback fragment's activity.
 */
package com.valnoza.ui.fragment.webview;

import com.valnoza.R;
import com.valnoza.utils.ToastUtil;

class PaySuccessToast implements Runnable {
	final H5PayResultCallback payCallback;

	PaySuccessToast(H5PayResultCallback payCallback) {
		this.payCallback = payCallback;
	}

	public void run() {
		ToastUtil.showToastCompat(payCallback.fragment.mActivity,
				payCallback.fragment.getString(R.string.order_paySuccess));
	}
}
