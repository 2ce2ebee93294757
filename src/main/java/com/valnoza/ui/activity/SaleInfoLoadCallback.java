/*
 * Maps WeChat Pay outcomes for SuitProductSaleInfoActivity to the UI. Success opens the
 * pay-success screen, cancel shows a toast, and two error states each show a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class SaleInfoLoadCallback implements WxPayCallback {
    final SuitProductSaleInfoActivity activity;

    SaleInfoLoadCallback(SuitProductSaleInfoActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        this.activity.gotoPaySuccess();
    }

    public void onError(int state) {
        // State 1 shows the more_pay_way_wx_not_installed toast and state 3 shows the
        // more_pay_way_alipay_not_installed one. Any other state, including 2, shows nothing.
        if (state == 1) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.more_pay_way_wx_not_installed));
        } else if (state != 2 && state == 3) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.more_pay_way_alipay_not_installed));
        }
    }

    public void onCancel() {
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.pay_way_cancel));
    }
}
