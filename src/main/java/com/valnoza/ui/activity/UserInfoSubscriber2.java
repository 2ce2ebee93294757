/*
 * Checks the user's VIP status for ProductDetailActivity. A VIP result saves the user info and
 * reloads the default data; any other result asks for the status again, up to a limit. Errors are
 * ignored.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class UserInfoSubscriber2 extends ResultSubscriber {
    final ProductDetailActivity activity;

    UserInfoSubscriber2(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void handleUserInfo(UserInfoBean userInfoBean) {
        if ("1".equals(userInfoBean.is_vip)) {
            UserPrefs.getInstance().saveUserInfo(userInfoBean);
            activity.getDefaultData();
        } else {
        activity.payRetryCount++;
        // payRetryCount counts non-VIP replies: the first five call refreshVipStatus again, and
        // the sixth and later show a toast instead.
        if (activity.payRetryCount <= 5) {
            activity.refreshVipStatus();
        } else {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131296856));
        }
        }
    }

    @Override
    protected void onError(ResultException resultException) {
    }

    @Override
    public void onNext(Object obj) {
        handleUserInfo((UserInfoBean) obj);
    }
}
