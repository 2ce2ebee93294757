/*
 * Polls the user profile on PaySuccessActivity until the VIP flag shows. When is_vip is "1" the
 * profile is saved to UserPrefs; otherwise retryCount grows and loadUserInfo runs again, and after
 * five retries a delay toast is shown instead. Errors end the polling without a message.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ToastUtil;

class UserInfoSubscriber extends ResultSubscriber {

    final PaySuccessActivity activity;

    UserInfoSubscriber(PaySuccessActivity activity) {
        this.activity = activity;
    }

    public void handleUserInfo(UserInfoBean data) {
        if ("1".equals(data.is_vip)) {
            UserPrefs.getInstance().saveUserInfo(data);
        } else {
            activity.retryCount++;
            // Example: starting at 0, retries run while the count goes from 1 to 5, and the sixth
            // non-VIP reply raises it to 6 and shows the toast.
            if (activity.retryCount <= 5) {
                activity.loadUserInfo();
            } else {
                ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_vip_delay));
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object t) {
        handleUserInfo((UserInfoBean) t);
    }
}
