package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class UserVipCallback extends ResultSubscriber<UserInfoBean> {

    final NewProductDetailActivity activity;

    UserVipCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserInfoBean userInfoBean) {
        // Only is_vip equal to "1" counts as VIP. The user info is stored before getDefaultData
        // runs.
        if ("1".equals(userInfoBean.is_vip)) {
            UserPrefs.getInstance().setUserInfo(userInfoBean);
            activity.getDefaultData();
        } else {
            // retry the user info request a limited number of times
            activity.payRetryCount++;
            // payRetryCount goes up before the check, so requests stop once it passes 5. Errors end
            // the loop with a toast and a refresh.
            if (activity.payRetryCount <= 5) {
                activity.checkVipStatus();
            } else {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.vip_check_failed));
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.vip_check_failed));
        activity.getDefaultData();
    }
}
