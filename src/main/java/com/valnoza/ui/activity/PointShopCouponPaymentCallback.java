/*
 * Reacts to the WeChat payment started from PointShopActDetailActivity. Success finishes the
 * activity with RESULT_OK and a payFinish extra of 3, while errors and cancellation only show a
 * toast and keep the page open.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valnoza.R;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.utils.ToastUtil;

class PointShopCouponPaymentCallback implements WxPayCallback {

    final PointShopActDetailActivity activity;

    PointShopCouponPaymentCallback(PointShopActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Reads pointItemDetail.itemInfo, so it relies on PointItemDetailSubscriber having stored
        // the detail first. An empty couponTemplateId selects the plain payment-success text, and
        // any other value selects the coupon-product text.
        ToastUtil.showToastCompat(activity.mActivity, TextUtils.isEmpty(activity.pointItemDetail.itemInfo.couponTemplateId) ? activity.getString(R.string.payment_success) : activity.getString(R.string.pay_coupon_product_success));
        Intent intent = new Intent();
        intent.putExtra("payFinish", 3);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int error) {
        // Error 1 shows the no-WeChat message and 3 shows the generic failure. Error 2, or any
        // other code, shows nothing.
        switch (error) {
            case 1:
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.payment_failed_no_wechat));
                break;
            case 2:
                break;
            case 3:
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.payment_failed));
                break;
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.payment_cancel));
    }
}
