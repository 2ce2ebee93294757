/*
 * Reacts to the Alipay payment from PointShopActDetailActivity. Only success finishes the
 * activity, with RESULT_OK and a payFinish extra of 2. Errors, processing and cancellation each
 * show a toast and leave the page open.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valnoza.R;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.utils.ToastUtil;

class PointShopPaymentResultCallback implements AlipayCallback {

    final PointShopActDetailActivity activity;

    PointShopPaymentResultCallback(PointShopActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Reads pointItemDetail.itemInfo.couponTemplateId, which PointItemDetailSubscriber stores:
        // an empty id picks the payment-success text, otherwise the coupon-product text.
        ToastUtil.showToastCompat(activity.mActivity, TextUtils.isEmpty(activity.pointItemDetail.itemInfo.couponTemplateId) ? activity.getString(R.string.payment_success) : activity.getString(R.string.pay_coupon_product_success));
        Intent intent = new Intent();
        intent.putExtra("payFinish", 2);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int error) {
        // Error 3 shows the waiting-for-confirmation text and error 2 the failure text. Any other
        // code is silent.
        if (error == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.alipay_pay_waiting_confirm));
        } else if (error == 2) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.payment_failed));
        }
    }

    @Override
    public void onProcessing() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.payment_process));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.payment_cancel));
    }
}
