/*
 * Handles the reply to a request for a bind code. On success it focuses the code input and starts
 * the activity's countdown. On error it toasts the server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class BindCodeCallback extends ResultSubscriber {
    final BindActivity activity;

    BindCodeCallback(BindActivity activity) {
        this.activity = activity;
    }

    public void handleBindCode(String result) {
        activity.codeInput.requestFocus();
        activity.startCountDown();
    }

    @Override
    protected void onError(ResultException e) {
        // The code button is enabled again so the user can ask for another code after a failed
        // request.
        activity.getCodeButton.setEnabled(true);
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleBindCode((String) o);
    }
}
