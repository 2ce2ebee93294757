/*
 * Maps Alipay payment outcomes for SuitProductSaleInfoActivity to the UI. Success goes to the
 * pay-success screen, while processing, cancel and two error states each show a toast from a
 * string resource.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class SaleInfoCallback implements AlipayCallback {
    final SuitProductSaleInfoActivity activity;

    SaleInfoCallback(SuitProductSaleInfoActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        this.activity.gotoPaySuccess();
    }

    public void onError(int state) {
        // Only states 3 and 2 produce a toast, with the failure message and the not-installed
        // message respectively. Any other state shows nothing.
        if (state == 3) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.more_pay_way_fail));
        } else if (state == 2) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.more_pay_way_alipay_not_installed));
        }
    }

    public void onProcessing() {
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.more_pay_way_processing));
    }

    public void onCancel() {
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.pay_way_cancel));
    }
}
