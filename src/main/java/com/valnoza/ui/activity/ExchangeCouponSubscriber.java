/*
 * Reacts to the result of exchanging a coupon code. For couponType 3, getDefaultData reloads the
 * screen; any other type opens a dialog. Each branch also shows its own toast. Errors only toast
 * the error message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class ExchangeCouponSubscriber extends ResultSubscriber {
    final SelectJiaYiCouponActivity activity;

    ExchangeCouponSubscriber(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    public void handleExchange(ExchangeCouponCodeBean exchangeResult) {
        // couponType arrives as text: "3" takes the reload path, "1" the dialog path.
        int couponType = NumberParser.parseInt(exchangeResult.couponType);
        if (couponType == 3) {
            activity.getDefaultData();
        } else {
            // The dialog has a title, content and a negative button only, so it offers no action
            // beyond closing.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.mActivity).title(2131297577).content(2131297422).negativeText("取消").show();
        }
        if (couponType == 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131296845));
        } else {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131296844));
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object result) {
        handleExchange((ExchangeCouponCodeBean) result);
    }
}
