/*
 * Alipay result callback for NewPayActivity. Success finishes through finishWithPayResult with
 * result 2, and processing shows a progress toast. Cancel shows a toast and opens the fail link.
 * Errors show a toast for status 3 or 2.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class NewPayPayListener implements AlipayCallback {

    final NewPayActivity activity;

    NewPayPayListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finishWithPayResult(2);
    }

    /**
     * Status 3 shows the no-account tip and status 2 a network error; any other status shows no
     * toast.
     */
    @Override
    public void onError(int resultStatus) {
        // 判断资源码
        if (resultStatus == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.no_ali_pay_account_tip));
        } else if (resultStatus == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.network_error));
        }
        // Every error status, and cancel, opens the fail link. Success and processing do not.
        activity.openFailJumpLink();
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.ali_result_progress));
    }

    /**
     * The cancel toast text is the same one used by the WeChat listeners.
     */
    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.ali_result_cancel));
        activity.openFailJumpLink();
    }
}
