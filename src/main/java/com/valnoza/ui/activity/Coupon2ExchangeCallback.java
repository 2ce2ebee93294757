/*
 * Handles the reply to a coupon exchange made from NewSelectCoupon2Activity. A failure shows the
 * server message as a toast; a success reloads the activity's default data and shows a
 * purchase-success toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.ToastUtil;

class Coupon2ExchangeCallback extends ResultSubscriber {
    final NewSelectCoupon2Activity activity;

    Coupon2ExchangeCallback(NewSelectCoupon2Activity newSelectCoupon2Activity) {
        this.activity = newSelectCoupon2Activity;
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showToastCompat(this.activity.mActivity, resultException.getMsg());
    }

    @Override
    public void onNext(Object obj) {
        handleExchangeResult((ExchangeCouponCodeBean) obj);
    }

    public void handleExchangeResult(ExchangeCouponCodeBean exchangeCouponCodeBean) {
        // The returned bean's fields are never read, so every success triggers the same reload and
        // message.
        this.activity.getDefaultData();
        ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.buy_coupon_success));
    }
}
