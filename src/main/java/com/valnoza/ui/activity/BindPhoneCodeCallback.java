/*
 * Handles the reply to the phone-binding code request. A success only starts the activity's
 * countdown and ignores the returned string. An error enables the send button again and toasts the
 * server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class BindPhoneCodeCallback extends ResultSubscriber {
    final BindPhoneActivity activity;

    BindPhoneCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void handleBindPhoneCode(String result) {
        activity.startCountDown();
    }

    @Override
    protected void onError(ResultException e) {
        activity.sendCodeButton.setEnabled(true);
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleBindPhoneCode((String) o);
    }
}
