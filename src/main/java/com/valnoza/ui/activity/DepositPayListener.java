/*
 * Maps WeChat pay results onto DepositActivity: success proceeds to order creation, and failures
 * and cancellation show toasts.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class DepositPayListener implements WxPayCallback {

    final DepositActivity depositActivity;

    DepositPayListener(DepositActivity activity) {
        depositActivity = activity;
    }

    @Override
    public void onSuccess() {
        depositActivity.jumpToCreateOrder();
    }

    @Override
    public void onError(int code) {
        // Code 1 shows Pay_failed, code 2 gives no feedback, and code 3 shows deposit_toast_error;
        // other codes do nothing.
        if (code == 1) {
            ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.Pay_failed));
        } else if (code == 2) {
        } else if (code == 3) {
            ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_error));
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.pay_success_unkown));
    }
}
