/*
 * Reacts to WeChat results on NewPayActivity2 by showing a toast for error codes 1 and 3; success,
 * cancel and other codes show nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * 回调适配器
 */
class PayResultCallbackAdapter implements WxPayCallback {

    final NewPayActivity2 activity;

    PayResultCallbackAdapter(NewPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int error_code) {
        // Codes 1 and 3 show different strings; code 3 uses the same string as the failed contract
        // parse in PayResponseCallback.
        if (error_code == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297235));
        } else if (error_code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297210));
        }
    }

    @Override
    public void onCancel() {

    }
}
