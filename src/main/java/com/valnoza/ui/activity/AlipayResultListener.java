/*
 * Turns Alipay payment results into actions on CompensatePayActivity: success closes the screen
 * with a result, while error, processing and cancel results each show a toast built from a string
 * resource.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class AlipayResultListener implements AlipayCallback {

    final CompensatePayActivity activity;

    AlipayResultListener(CompensatePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Passes 2 as the result; WxPayResultListener passes 3 on its success path.
        activity.finishWithResult(2);
    }

    @Override
    public void onError(int error_code) {
        // Only codes 3 and 2 show a message; any other code returns silently.
        if (error_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_fail));
        } else if (error_code == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_error));
        }
    }

    @Override
    public void onProcessing() {
        // A processing result shows the pay_canceled string, which differs from the pay_cancel
        // string used in onCancel.
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_canceled));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_cancel));
    }
}
