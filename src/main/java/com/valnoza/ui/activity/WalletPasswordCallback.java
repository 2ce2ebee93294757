/*
 * Maps Alipay callback results for UserWalletInfoActivity to the activity or to toasts. Success
 * calls onPaySuccess, error code 3 shows the Alipay-not-installed message and code 2 a payment
 * error. Processing and cancel each show their own message.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class WalletPasswordCallback implements AlipayCallback {

    private final UserWalletInfoActivity activity;

    WalletPasswordCallback(UserWalletInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Success passes 2 to onPaySuccess; the WeChat Pay handler passes 3.
        activity.onPaySuccess(2);
    }

    @Override
    public void onError(int error_code) {
        // Error codes other than 2 and 3 show nothing.
        if (error_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.dialog_content_not_installed_alipay));
        } else if (error_code == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_error));
        }
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.result_processing));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_cancel));
    }
}
