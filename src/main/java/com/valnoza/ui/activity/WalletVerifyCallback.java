/*
 * Maps WeChat Pay callback results for UserWalletInfoActivity. Success calls onPaySuccess(3),
 * error code 1 shows an unknown-error toast, code 3 shows a payment-error toast, and a cancel
 * shows the cancel message. Other error codes show nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class WalletVerifyCallback implements WxPayCallback {

    private final UserWalletInfoActivity activity;

    WalletVerifyCallback(UserWalletInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onPaySuccess(3);
    }

    @Override
    public void onError(int error_code) {
        if (error_code == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.unknow_error));
        } else if (error_code == 2) {

        } else if (error_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_error));
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_cancel));
    }
}
