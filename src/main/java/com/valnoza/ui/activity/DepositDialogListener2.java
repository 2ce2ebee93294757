/*
 * Maps Alipay result callbacks onto DepositActivity. Success moves on to order creation through
 * jumpToCreateOrder, and every other outcome only shows a toast built from a string resource.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class DepositDialogListener2 implements AlipayCallback {

    final DepositActivity depositActivity;

    DepositDialogListener2(DepositActivity activity) {
        depositActivity = activity;
    }

    @Override
    public void onSuccess() {
        depositActivity.jumpToCreateOrder();
    }

    @Override
    public void onError(int code) {
        // Code 3 gives the cancel toast and code 2 the error toast; any other code, including 1,
        // shows nothing.
        if (code == 3) {
            ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_cancel));
        } else if (code == 2) {
            ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_error));
        }
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_result));
    }

    @Override
    public void onCancel() {
        // Cancellation shows the pay_success_unkown text, not the deposit cancel text used for
        // code 3.
        ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.pay_success_unkown));
    }
}
