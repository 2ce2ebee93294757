/*
 * Checks whether the user has become VIP after paying, then either submits the order or checks
 * again. payRetryCount lives on the activity, and both callbacks raise it, so a non-VIP answer and
 * a failed request count toward the same limit.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ToastUtil;

class CreateOrderUserInfoCallback extends ResultSubscriber {
    final CreateOrderActivity activity;

    CreateOrderUserInfoCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        UserInfoBean userInfoBean = (UserInfoBean) t;
        // Only the exact string "1" counts as VIP. In that case the user info is saved before
        // submitOrder(false) runs.
        if ("1".equals(userInfoBean.is_vip)) {
            UserPrefs.getInstance().saveUserInfo(userInfoBean);
            activity.submitOrder(false);
        } else {
            activity.payRetryCount++;
            // While the count is 5 or less, checkVip runs again. Starting from 0, that allows five
            // more checks; the sixth miss shows the "paid but VIP failed" toast and stops
            // checking.
            if (activity.payRetryCount <= 5) {
                activity.checkVip();
            } else {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.account_pay_success_but_vip_fail));
            }
        }
    }

    @Override
    protected void onError(ResultException ex) {
        activity.payRetryCount++;
        if (activity.payRetryCount <= 5) {
            activity.checkVip();
        } else {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.account_pay_success_but_vip_fail));
        }
    }
}
