package com.valnoza.ui.activity;

import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * Alipay callback for the buy screen. Every outcome other than success ends in resetPayState, so the
 * screen is reset after errors, processing and cancel alike.
 */
class SuitcasingBuyActionCallback implements AlipayCallback {
    final SuitcasingClothesBuyActivity activity;

    SuitcasingBuyActionCallback(SuitcasingClothesBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.onPaySucceeded();
    }

    @Override
    public void onError(int code) {
        // Codes 3 and 2 toast. Other codes reset the screen without a message.
        if(code == 3) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297219));
        } else if(code == 2) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297210));
        }

        this.activity.resetPayState();
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297232));
        this.activity.resetPayState();
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(2131297593));
        this.activity.resetPayState();
    }
}
