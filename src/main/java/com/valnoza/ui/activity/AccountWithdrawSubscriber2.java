/*
 * Handles the reply to a request sent from AccountWithdrawActivity. On success it opens the code
 * dialog for the stored tag, disables the submit text and starts the activity's countdown. On
 * error it shows the error message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class AccountWithdrawSubscriber2 extends ResultSubscriber {
    final AccountWithdrawActivity activity;
    final String requestTag;

    AccountWithdrawSubscriber2(AccountWithdrawActivity activity, String s) {
        this.activity = activity;
        requestTag = s;
    }

    public void onWithdrawSuccess(String s) {
        activity.showCodeDialog(requestTag);
        // codeSubmitText may be null; the dialog and countdown still run without it.
        if (activity.codeSubmitText != null) {
            activity.codeSubmitText.setEnabled(false);
        }
        activity.startCountdown();
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showToastCompat(activity.mActivity, resultException.getMsg());
    }

    @Override
    public void onNext(Object obj) {
        onWithdrawSuccess((String) obj);
    }
}
