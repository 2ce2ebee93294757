/*
 * Passes a successfully loaded UserInfoBean to the bind activity's onBindSuccess, and on failure
 * shows the server message in a toast. BindUserInfoObserver and BindUserInfoRefreshObserver do the
 * same.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class BindUserInfoCheckObserver extends ResultSubscriber<UserInfoBean> {
    private final NewBindActivity activity;

    BindUserInfoCheckObserver(NewBindActivity activity) {
        this.activity = activity;
    }

    public void onBindUserInfoLoaded(UserInfoBean data) {
        activity.onBindSuccess(data);
    }

    @Override
    protected void onError(ResultException e) {
        // A failure only shows a toast; nothing on the screen is reset.
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(UserInfoBean data) {
        onBindUserInfoLoaded(data);
    }

}
