/*
 * Reports the Alipay outcome on SuitcaseActivity as toasts. Only success also reloads the screen.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class SuitcaseActivityCallback implements AlipayCallback {
    final SuitcaseActivity activity;

    SuitcaseActivityCallback(SuitcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // On success it shows a toast and reloads, so the screen shows the state after payment.
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297227));
        activity.reload();
    }

    @Override
    public void onError(int code) {
        // Codes 3 and 2 show different messages; any other code shows nothing.
        if(code == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297219));
        } else if(code == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297210));
        }

    }

    @Override
    public void onProcessing() {
        // Processing and cancel only show a toast; nothing is reloaded.
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297232));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297593));
    }
}
