/*
 * Forwards a loaded UserInfoBean to NewBindActivity.onBindSuccess. On error it shows the server
 * message from the ResultException in a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class BindUserInfoObserver extends ResultSubscriber<UserInfoBean> {
    private final NewBindActivity activity;

    BindUserInfoObserver(NewBindActivity activity) {
        this.activity = activity;
    }

    public void onUserInfoLoaded(UserInfoBean data) {
        // All handling of a success is left to the activity; this class keeps no state beyond the
        // activity reference.
        activity.onBindSuccess(data);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(UserInfoBean data) {
        onUserInfoLoaded(data);
    }

}
