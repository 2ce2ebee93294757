/*
 * Alipay result callback for CiZuOderDetailActivity: success calls goToSuccess, processing and
 * cancel each show their own toast, and error codes are mapped to messages.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class PayResultCallback implements AlipayCallback {
        final CiZuOderDetailActivity activity;

        PayResultCallback(CiZuOderDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.goToSuccess();
        }

        @Override
        public void onError(int error) {
            // Here code 3 shows the Alipay error and code 2 the network error, which differs from
            // PayCallback2, where codes 1 and 3 are shown; any other code shows nothing.
            if (error == 3) {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.err_pay_ali));
            } else if (error == 2) {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.err_pay_network));
            }

        }

        @Override
        public void onProcessing() {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.pay_resulting));
        }

        @Override
        public void onCancel() {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.paycancel));
        }
    }
