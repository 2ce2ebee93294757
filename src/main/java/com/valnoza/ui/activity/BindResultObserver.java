/*
 * Handles the reply to a request made on the bind screen. On success it focuses the code input and
 * starts the countdown; on failure it enables getCodeButton again and shows the server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class BindResultObserver extends ResultSubscriber<String> {
    private final NewBindActivity activity;

    BindResultObserver(NewBindActivity activity) {
        this.activity = activity;
    }

    public void onBindSucceeded(String result) {
        activity.codeInput.requestFocus();
        activity.startCountDown();
    }

    @Override
    protected void onError(ResultException e) {
        // Re-enabling the button lets the user make the request again after it fails.
        activity.getCodeButton.setEnabled(true);
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(String result) {
        onBindSucceeded(result);
    }

}
