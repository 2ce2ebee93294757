/*
 * Turns WeChat Pay outcomes for PayExpressActivity into actions: success runs
 * navigateToOrderSuccess and cancel shows a toast. Error codes 1 and 3 show their own toasts,
 * while code 2 and unknown codes are silent.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class PayExpressErrorCallback implements WxPayCallback {

    final PayExpressActivity activity;

    PayExpressErrorCallback(PayExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.navigateToOrderSuccess();
    }

    @Override
    public void onError(int error_code) {
        if (error_code == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_pay_banned));
        } else if (error_code == 2) {
        } else if (error_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_pay_status_changed));
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_momo_order));
    }
}
