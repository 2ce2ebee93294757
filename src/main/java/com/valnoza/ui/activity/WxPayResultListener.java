/*
 * Turns WeChat Pay results into actions on CompensatePayActivity: success closes the screen with a
 * result, while errors and cancel show toasts.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class WxPayResultListener implements WxPayCallback {

    final CompensatePayActivity activity;

    WxPayResultListener(CompensatePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Passes 3, where AlipayResultListener passes 2.
        activity.finishWithResult(3);
    }

    @Override
    public void onError(int errorId) {
        // Code 1 reports WeChat as not installed and code 3 a payment error; other codes return
        // silently.
        if (errorId == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_wechat_not_installed));
        } else if (errorId == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_error));
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_cancel));
    }
}
