/*
 * Handles the reply to redeeming a coupon code. On success it reloads the activity's default data
 * and shows a success toast; on failure it shows the server's message.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class ExchangeCouponCallback extends ResultSubscriber<ExchangeCouponCodeBean> {
    final CouponActivity activity;

    ExchangeCouponCallback(CouponActivity activity) {
        this.activity = activity;
    }

    public void onCouponExchanged(ExchangeCouponCodeBean exchangeCouponCodeBean) {
        // The coupon data is reloaded before the toast appears. A couponType of 3 picks the
        // shipping coupon message, and any other value picks the generic one.
        this.activity.getDefaultData();
        if (NumberParser.parseInt(exchangeCouponCodeBean.couponType) == 3) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.yier_exchange_shipcoupon_success));
        } else {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.yier_exchange_success));
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showToast(this.activity.mActivity, resultException.getMsg());
    }

    @Override
    public void onNext(ExchangeCouponCodeBean exchangeCouponCodeBean) {
        onCouponExchanged(exchangeCouponCodeBean);
    }
}
