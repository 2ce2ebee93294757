/*
 * Handles the reply to the bind submit. A UserInfoBean result goes to finishWithUserInfo. An error
 * only toasts the server message and leaves the activity open for another try.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class BindSubmitCallback extends ResultSubscriber {
    final BindActivity activity;

    BindSubmitCallback(BindActivity activity) {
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
        // The cast expects the subscription to emit a UserInfoBean; any other type throws
        // ClassCastException here.
        handleUserInfo((UserInfoBean) o);
    }
}
