/*
 * Handles the result of checking an exchange code on SelectCouponActivity. couponType 3 always
 * reloads the coupons through getDefaultData. Any other type reloads only if isUsableCoupon
 * accepts the data; otherwise a dialog with a single negative button opens. A success toast
 * follows in every case, chosen by whether the type is 3. Errors only show the server message as a
 * toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

/**
 * 优惠券选择页面-兑换码验证回调
 */
class ExchangeCodeCallback extends ResultSubscriber {

    final SelectCouponActivity activity;

    ExchangeCodeCallback(SelectCouponActivity activity) {
        this.activity = activity;
    }

    public void onExchangeResult(ExchangeCouponCodeBean data) {
        // couponType arrives as a string, and is parsed once here for both checks below.
        int type = NumberParser.parseInt(data.couponType);
        // For other types, a coupon that fails isUsableCoupon opens the dialog instead of reloading.
        if (type != 3 && !activity.isUsableCoupon(data)) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.mActivity).title(R.string.set_up_buy)
                    .content(R.string.set_up_jiahao)
                    .negativeText("\u53d6\u6d88")
                    .show();
        } else {
            activity.getDefaultData();
        }
        // This check is separate from the branch above, so a success toast is shown even when the
        // dialog opens.
        if (type == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.exchange_code_success));
        } else {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.exchange_coupon_success));
        }
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(activity.mActivity, exception.getMsg());
    }

    @Override
    public void onNext(Object o) {
        onExchangeResult((ExchangeCouponCodeBean) o);
    }
}
