/*
 * Ends a refund reason submission. On success it closes the loading dialog if it is showing and
 * opens the refund detail for the order, passing true. On failure it closes the dialog the same
 * way and shows the error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtil;

class RefundReasonSubmitCallback extends ResultSubscriber {

    final RefundReasonActivity activity;

    RefundReasonSubmitCallback(RefundReasonActivity activity) {
        this.activity = activity;
    }

    public void handleSubmitSuccess(String isSlashed) {
        // The null and isShowing checks let this run whether or not the dialog was ever created or
        // is still open.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        NavigationUtils.openRefundDetail(activity.mActivity, activity.orderDetail.orderId, true);
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        ToastUtil.showToastCompat(activity.mActivity, responseThrowable.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleSubmitSuccess((String) o);
    }
}
