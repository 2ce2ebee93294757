/*
 * Reports the outcome of an account request to the user as a toast. On success it shows the
 * returned message and then reloads the activity's default data; on error it shows the error
 * message and reloads nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class AccountResultCallback extends ResultSubscriber<String> {

    final AccountActivity activity;

    AccountResultCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String data) {
        onSuccess(data);
    }

    public void onSuccess(String message) {
        ToastUtil.showToastCompat(activity.mActivity, message);
        activity.getDefaultData();
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(activity.mActivity, exception.getMsg());
    }
}
