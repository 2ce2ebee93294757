/*
 * Turns WeChat Pay outcomes for OderDetailActivity into feedback: success runs the activity's
 * onPaySuccess, cancel shows the yies_key_momo_order toast, and errors pick a message by code.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class OrderDetailCallback3 implements WxPayCallback {

    final OderDetailActivity activity;

    OrderDetailCallback3(OderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onPaySuccess();
    }

    @Override
    public void onError(int error_code) {
        // Codes 1 and 3 each show their own message; code 2 and any other code show nothing.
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
