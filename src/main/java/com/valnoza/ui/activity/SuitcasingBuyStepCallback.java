/*
 * Maps WeChat Pay outcomes on SuitcasingClothesBuyActivity to toasts and hands success to
 * onPaySucceeded.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * WeChat Pay callback for the buy screen. Every outcome other than success calls resetPayState.
 */
class SuitcasingBuyStepCallback implements WxPayCallback {
    final SuitcasingClothesBuyActivity activity;

    SuitcasingBuyStepCallback(SuitcasingClothesBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.onPaySucceeded();
    }

    @Override
    public void onError(int code) {
        // Codes 1 and 3 have their own messages. Code 2 and unknown codes show nothing, but
        // resetPayState below still runs for them.
        if(code == 1) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297235));
        } else if(code == 2) {
            ;
        } else if(code == 3) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297210));
        }

        this.activity.resetPayState();
    }

    @Override
    public void onCancel() {
        // The toast comes before the reset, as in the error path.
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297593));
        this.activity.resetPayState();
    }
}
