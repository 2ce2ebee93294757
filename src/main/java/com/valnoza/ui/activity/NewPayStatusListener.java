/*
 * WeChat pay result callback for NewPayActivity. Success finishes through finishWithPayResult with
 * result 3. Cancel shows a toast and opens the fail link. onError handles status codes one by one.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class NewPayStatusListener implements WxPayCallback {

    final NewPayActivity activity;

    NewPayStatusListener(NewPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Result 3 here, against result 2 in the Alipay listener, tells finishWithPayResult which app
     * completed the payment.
     */
    @Override
    public void onSuccess() {
        activity.finishWithPayResult(3);
    }

    /**
     * Status 1 only toasts, status 2 does nothing, and only status 3 also opens the fail link.
     * Other values are ignored.
     */
    @Override
    public void onError(int resultStatus) {
        // 判断资源码
        if (resultStatus == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.no_wx_unpay_account_tip));
        } else if (resultStatus == 2) {
        } else if (resultStatus == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.network_error));
            activity.openFailJumpLink();
        }
    }

    /**
     * Cancel always opens the fail link, while errors open it only for status 3.
     */
    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.ali_result_cancel));
        activity.openFailJumpLink();
    }
}
