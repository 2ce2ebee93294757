/*
 * Alipay result callback for NewPayActivity2. Success finishes the payment with result 2,
 * processing and cancel show toasts, and errors show a toast for codes 3 and 2.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;

class NewPay2PayListener implements AlipayCallback {

    final NewPayActivity2 activity;

    NewPay2PayListener(NewPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finishPayWithResult(2);
    }

    /**
     * Code 3 shows the no-account tip and code 2 a network error. Any other code shows no toast,
     * but every code still reaches copyToClipboard.
     */
    @Override
    public void onError(int code) {
        // 判断资源码
        if (code == 3) {
            com.valnoza.utils.ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.no_ali_pay_account_tip));
        } else if (code == 2) {
            com.valnoza.utils.ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.network_error));
        }
        activity.copyToClipboard();
    }

    @Override
    public void onProcessing() {
        com.valnoza.utils.ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.ali_result_progress));
    }

    /**
     * Cancel, like every error code, ends in copyToClipboard; success and processing do not.
     */
    @Override
    public void onCancel() {
        com.valnoza.utils.ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.ali_result_cancel));
        activity.copyToClipboard();
    }
}
