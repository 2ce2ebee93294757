/*
 * Receives the outcome of a WeChat login through WxLoginCallback. A success code goes to
 * loginWeChat, while error, denial and cancel each show their own toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.wechat.WxLoginCallback;
import com.valnoza.utils.ToastUtil;

class ThirdPartyLoginListener implements WxLoginCallback {
    final NewLoginActivity activity;

    ThirdPartyLoginListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code) {
        activity.loginWeChat(code);
    }

    @Override
    public void onError(int errorCode) {
        // Only error codes 1 and -1 show a message; any other code is silent.
        if (errorCode == 1) {
            ToastUtil.showAppToast(activity.getString(2131297089));
        } else if (errorCode == -1) {
            ToastUtil.showAppToast(activity.getString(2131297092));
        }
    }

    @Override
    public void onDenied() {
        ToastUtil.showAppToast(activity.getString(2131297091));
    }

    @Override
    public void onCancel() {
        ToastUtil.showAppToast(activity.getString(2131297090));
    }
}
