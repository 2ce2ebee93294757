/*
 * Alipay payment callback for the clothes purchase. Success finishes the activity with result 2,
 * while the WeChat path uses 3. Errors show a toast only for codes 2 and 3, and any other code is
 * ignored. Processing and cancel each show their own toast and leave the activity open.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class BuyClothesPayStateListener implements AlipayCallback {

    // 支付成功时调用
    @Override
    public void onSuccess() {
        activity.finishWithPayResult(2);
    }

    // 支付失败时调用
    @Override
    public void onError(int errorCode) {
        switch (errorCode) {
            case 2:
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_pay_failed));
                break;
            case 3:
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_payresult_failed));
                break;
        }
    }

    // 支付处理中
    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_pay_processing));
    }

    // 用户取消支付时调用
    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_pay_cancel));
    }

    final BuyClothesActivity activity;

    BuyClothesPayStateListener(BuyClothesActivity activity) {
        this.activity = activity;
    }
}
