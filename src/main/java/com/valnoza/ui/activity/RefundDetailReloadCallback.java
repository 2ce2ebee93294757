/*
 * Network callback for reloading the refund screen. On success it shows the returned string as a
 * toast and reloads the refund detail through getDefaultData. On failure it only shows the error
 * message, leaving the screen's data as it was.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class RefundDetailReloadCallback extends ResultSubscriber {

    final RefundDetailActivity activity;

    RefundDetailReloadCallback(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public void handleResult(String noticeMessage) {
        ToastUtil.showToastCompat(activity.mActivity, noticeMessage);
        activity.getDefaultData();
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        ToastUtil.showToastCompat(activity.mActivity, responseThrowable.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleResult((String) o);
    }
}
