/*
 * Closes RevertActivity once the request succeeds, ignoring the returned string. On failure it
 * shows the error message and keeps the screen open.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class RevertFinishCallback extends ResultSubscriber {
    final RevertActivity activity;

    RevertFinishCallback(RevertActivity activity) {
        this.activity = activity;
    }

    public void handleFinish(String s) {
        activity.finish();
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        ToastUtil.showToastCompat(activity.mActivity, responseThrowable.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleFinish((String) o);
    }
}
