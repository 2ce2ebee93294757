/*
 * Turns Alipay payment outcomes on the order detail screen into actions. Success queries the order
 * status again, while processing, cancel and the handled error codes each show a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class OrderActionCallback implements AlipayCallback {
    final OderDetailActivity activity;

    OrderActionCallback(OderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.queryOrderStatus();

    }

    @Override
    public void onError(int error_status_code) {
        // Only codes 3 and 2 show a message (order_action_time_out_tip and alipay_27), and any
        // other code does nothing.
        if (error_status_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.order_action_time_out_tip));
        } else if (error_status_code == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_27));
        }
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.order_paying_apliy));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.order_action_cancel_apliy));
    }

}
