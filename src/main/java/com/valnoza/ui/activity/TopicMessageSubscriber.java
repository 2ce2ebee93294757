/*
 * Shows a topic request's result as a toast: the server's string on success, the error message on
 * failure. onNext casts the result to String, so a result of any other type throws.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class TopicMessageSubscriber extends ResultSubscriber {
    final TopicActivity activity;

    TopicMessageSubscriber(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        this.showMessage((String) result);
    }

    public void showMessage(String message) {
        ToastUtil.showAppToast(message);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }
}
