/*
 * Handles the outcome of Alipay on the single-rent screen. Success opens the pay-success screen.
 * Every other outcome shows a toast where one applies, then opens the order detail.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class CreateSingleRentPaymentListener implements AlipayCallback {
    final CreateSingleRentOrderActivity activity;

    CreateSingleRentPaymentListener(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.goToPaySuccess();
    }

    @Override
    public void onError(int error) {
        // Error 3 and error 2 show different messages. Any other error code shows no toast but
        // still goes to the order detail.
        if (error == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.order_status_error_pay));
        } else if (error == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.order_status_pay_fail));
        }

        activity.goToOrderDetail();
    }

    @Override
    public void onProcessing() {
        // A payment still being processed is not treated as success; the user is sent to the order
        // detail like the failure cases.
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_is_processing));
        activity.goToOrderDetail();
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_cancel));
        activity.goToOrderDetail();
    }
}
