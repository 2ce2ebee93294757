/*
 * Turns the outcome of a WxLoginCallback authorisation into feedback on AccountBindActivity.
 * Cancel, denial and the error codes 1 and -1 each show a toast from string resources. Success
 * passes the returned code to the activity's checkWechatBinding.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxLoginCallback;
import com.valnoza.utils.ToastUtil;

class AccountBindAuthCallback implements WxLoginCallback {
    final AccountBindActivity activity;

    AccountBindAuthCallback(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtil.showAppToast(activity.getString(R.string.wx_login_cancel));
    }

    @Override
    public void onError(int code) {
        // Only codes 1 and -1 have a message; any other error code is ignored without a toast.
        if (code == 1) {
            ToastUtil.showAppToast(activity.getString(R.string.wx_login_auth_deny));
        } else if (code == -1) {
            ToastUtil.showAppToast(activity.getString(R.string.wx_login_err_tip));
        }
    }

    @Override
    public void onSuccess(String code) {
        activity.checkWechatBinding(code);
    }

    @Override
    public void onDenied() {
        ToastUtil.showAppToast(activity.getString(R.string.wx_login_denied_tip));
    }
}
