/*
 * WeChat payment callback for CiZuOderDetailActivity: success moves on through goToSuccess, cancel
 * shows the pay-cancel toast, and error codes are mapped to messages.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class PayCallback2 implements WxPayCallback {
        final CiZuOderDetailActivity activity;

        PayCallback2(CiZuOderDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.goToSuccess();
        }

        @Override
        public void onError(int error) {
            // error 2 shows no message
            if (error == 1) {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.err_pay_wechat_install));
            } else if (error == 3) {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.err_pay_network));
            }

        }

        @Override
        public void onCancel() {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.paycancel));
        }
    }
