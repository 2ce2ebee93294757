/*
 * Routes Alipay results for the cart order screen to that activity's exit paths.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

/**
 * 描述：支付宝支付回调
 */
class ShoppingCarOrderPayCallback implements AlipayCallback {
    final ShoppingCarOrderActivity activity;

    ShoppingCarOrderPayCallback(ShoppingCarOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Success goes to exitToOrderList. Every other outcome shows a toast where one applies and
     * then ends in exitAfterPayFailure.
     */
    @Override
    public void onSuccess() {
        activity.exitToOrderList();
    }

    @Override
    public void onError(int error) {
        //支付错误
        if (error == 3) {
            // Code 3 shows the check-error message and code 2 shows the pay-error message; any
            // other code shows no toast.
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_check_error));
        } else if (error == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_pay_error));
        }
        // This runs for every error code, after any toast, so the screen leaves through
        // exitAfterPayFailure even when nothing was shown.
        activity.exitAfterPayFailure();
    }

    @Override
    public void onProcessing() {
        //支付处理中
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_processing));
        // A payment that is still processing is not waited on: after the toast the screen takes
        // the failure exit.
        activity.exitAfterPayFailure();
    }

    @Override
    public void onCancel() {
        //取消支付
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_callback_cancel));
        activity.exitAfterPayFailure();
    }
}
