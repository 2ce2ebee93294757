/*
 * WeChat pay result callback for NewPayActivity2. Success finishes the payment with result 3, and
 * cancel shows a toast and then calls copyToClipboard.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class NewPay2StatusListener implements WxPayCallback {

    final NewPayActivity2 activity;

    NewPay2StatusListener(NewPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finishPayWithResult(3);
    }

    /**
     * Code 1 only shows the no-account tip and code 2 does nothing. Code 3 shows a network error
     * and calls copyToClipboard. Any other code does nothing.
     */
    @Override
    public void onError(int code) {
        // 判断资源码
        if (code == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.no_wx_unpay_account_tip));
        } else if (code == 2) {
        } else if (code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.network_error));
            activity.copyToClipboard();
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.ali_result_cancel));
        activity.copyToClipboard();
    }
}
