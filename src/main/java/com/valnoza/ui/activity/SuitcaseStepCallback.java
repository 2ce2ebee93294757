/*
 * Reports the WeChat Pay outcome on SuitcaseActivity as toasts and reloads the screen on success.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class SuitcaseStepCallback implements WxPayCallback {
    final SuitcaseActivity activity;

    SuitcaseStepCallback(SuitcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297227));
        activity.reload();
    }

    @Override
    public void onError(int code) {
        // Codes 1 and 3 show their own messages. Code 2, and any other code, shows nothing.
        if(code == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297235));
        } else if(code == 2) {
            ;
        } else if(code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297210));
        }

    }

    @Override
    public void onCancel() {
        // Cancel only shows a toast; payment state is not reset here.
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297593));
    }
}
