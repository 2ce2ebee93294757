/*
 * Handles the reply to a bind verification. A UserInfoBean result completes the screen through
 * finishWithUserInfo, and a failure only toasts the message carried by the ResultException.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class BindVerifyCallback extends ResultSubscriber {
    final BindActivity activity;

    BindVerifyCallback(BindActivity activity) {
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
        // The payload is cast without a check, so the request must emit a UserInfoBean.
        handleUserInfo((UserInfoBean) o);
    }
}
