/*
 * Handles the response to the identity submission for SudiyiIdentityActivity. Any emitted value,
 * cast to a String, finishes the activity with result "1". An error either opens the auth-fail
 * dialog or shows the error's message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class IdentitySubscriber extends ResultSubscriber {
    final SudiyiIdentityActivity activity;

    IdentitySubscriber(SudiyiIdentityActivity activity) {
        this.activity = activity;
    }

    public void handleIdentityResult(String orderId) {
        this.activity.finishWithResult("1");
    }

    @Override
    protected void onError(ResultException resultException) {
        // Only error code 103 opens the dialog; every other code falls back to a toast.
        if (resultException.getCode() == 103) {
            this.activity.showAuthFailDialog();
        } else {
            ToastUtil.showToastCompat(this.activity.mActivity, resultException.getMsg());
        }
    }

    @Override
    public void onNext(Object o) {
        handleIdentityResult((String) o);
    }
}
