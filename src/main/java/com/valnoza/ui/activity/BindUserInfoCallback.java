/*
 * Handles a user-info reply on the bind screen. The bean is handed to finishWithUserInfo, and on
 * failure the server message is toasted while the screen stays as it was.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class BindUserInfoCallback extends ResultSubscriber {
    final BindActivity activity;

    BindUserInfoCallback(BindActivity activity) {
        this.activity = activity;
    }

    public void handleUserInfo(UserInfoBean result) {
        activity.finishWithUserInfo(result);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The emitted object must be a UserInfoBean; the cast fails for any other type.
        handleUserInfo((UserInfoBean) o);
    }
}
