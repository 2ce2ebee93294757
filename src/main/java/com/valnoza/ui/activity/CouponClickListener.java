/*
 * Handles a tap on an entry of the activity's coupons list. Only a coupon with status 3 is
 * applied, by its id as a string. Any other status shows one of two toasts, chosen by its
 * useLimit.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class CouponClickListener implements ViewPositionCallback {
    final SelectJiaYiCouponActivity activity;

    CouponClickListener(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        CouponBean coupon = activity.coupons.get(position);
        if (coupon.status == 3) {
            activity.applyCoupon(String.valueOf(coupon.couponId));
            return;
        }
        // For example, a useLimit of "50" parses to 50.0 and picks the first message, while "0"
        // falls through to the second.
        if (NumberParser.parseDouble(coupon.useLimit) > 0.0D) {
            ToastUtil.showAppToast(activity.getString(2131297434));
            return;
        }
        ToastUtil.showAppToast(activity.getString(2131297433));
    }
}
