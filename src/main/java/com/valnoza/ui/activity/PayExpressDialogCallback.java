/*
 * Turns Alipay outcomes into actions for PayExpressActivity: success goes to
 * navigateToOrderSuccess, processing and cancel show toasts, and errors pick a message by code.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class PayExpressDialogCallback implements AlipayCallback {

    final PayExpressActivity activity;

    PayExpressDialogCallback(PayExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.navigateToOrderSuccess();
    }

    @Override
    public void onError(int error_code) {
        // In this callback code 3 shows the canceled message and code 2 the status-changed one,
        // unlike the WeChat callbacks; other codes show nothing.
        if (error_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_pay_canceled));
        } else if (error_code == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_pay_status_changed));
        }
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_paying));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_momo_order));
    }
}
