/*
 * Handles the reply to a coupon exchange made from NewSelectCouponActivity. The returned coupon
 * type decides whether to reload the coupon data or show a tip dialog, and a success toast
 * follows. Request failures only toast the server message.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class CouponExchangeCallback extends ResultSubscriber {
    final NewSelectCouponActivity activity;

    CouponExchangeCallback(NewSelectCouponActivity newSelectCouponActivity) {
        this.activity = newSelectCouponActivity;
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
        // The coupon type arrives as text and is parsed to an int. Any result other than 3 takes
        // the non-3 branches below.
        int parseInt = NumberParser.parseInt(exchangeCouponCodeBean.couponType);
        // Type 3 always reloads. Other types reload only when matchesUseType returns true; otherwise
        // a tip dialog with exchange_coupon_full_tip is shown instead.
        if (parseInt == 3 || this.activity.matchesUseType(exchangeCouponCodeBean)) {
            this.activity.getDefaultData();
        } else {
            // The dialog has only a negative button and no callback, so dismissing it does nothing
            // further.
            new MaterialDialog.Builder(this.activity.mActivity).title(R.string.tip).content(R.string.exchange_coupon_full_tip).negativeText("取消").show();
        }
        // The toast is chosen separately from the reload decision. A type other than 3 therefore
        // still shows the purchase-success toast, even when the tip dialog appears.
        if (parseInt == 3) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.redeem_coupon_success));
        } else {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.buy_coupon_success));
        }
    }
}
