/*
 * WeChat payment callback for the clothes purchase. Success finishes the activity with result 3.
 * Cancel shows a toast. Errors show a toast only for codes 1 and 3, each with its own message, and
 * any other code is ignored.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class BuyClothesPayErrorListener implements WxPayCallback {

    // 支付成功时调用
    @Override
    public void onSuccess() {
        activity.finishWithPayResult(3);
    }

    // 支付失败时调用
    @Override
    public void onError(int errorCode) {
        switch (errorCode) {
            case 1:
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_pay_pre_failed));
                break;
            case 3:
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_pay_failed));
                break;
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.use_toast_pay_cancel));
    }

    final BuyClothesActivity activity;

    BuyClothesPayErrorListener(BuyClothesActivity activity) {
        this.activity = activity;
    }
}
