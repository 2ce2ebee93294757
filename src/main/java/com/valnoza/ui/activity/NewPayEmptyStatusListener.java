/*
 * WeChat pay result callback for NewPayActivity that reacts only to errors. Success and cancel do
 * nothing. Status 1 shows the no-account tip, status 3 a network error, and status 2 or any other
 * value shows nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class NewPayEmptyStatusListener implements WxPayCallback {
    final NewPayActivity activity;

    NewPayEmptyStatusListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int resultStatus) {
        // 判断资源码
        if (resultStatus == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.no_wx_unpay_account_tip));
        } else if (resultStatus == 2) {
        } else if (resultStatus == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.network_error));
        }
    }

    @Override
    public void onCancel() {

    }
}
