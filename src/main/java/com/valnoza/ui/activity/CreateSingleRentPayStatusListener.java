/*
 * Handles the outcome of WeChat Pay on the single-rent screen. Success opens the pay-success
 * screen. Any error or a cancel shows a toast where one applies, then opens the order detail.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class CreateSingleRentPayStatusListener implements WxPayCallback {
    final CreateSingleRentOrderActivity activity;

    CreateSingleRentPayStatusListener(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.goToPaySuccess();
    }

    @Override
    public void onError(int errorCode) {
        // Only codes 1 (app not installed) and 3 have their own toast. Any other code shows
        // nothing but still goes to the order detail.
        if (errorCode == 1) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_app_not_install));
        } else if (errorCode == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.order_status_pay_fail));
        }

        activity.goToOrderDetail();
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_cancel));
        activity.goToOrderDetail();
    }
}
