/*
 * Finishes an order-cancel request from OrderDetailAcitivity. The loading dialog given at
 * construction is dismissed on both paths; success then opens the refund detail for the current
 * order, and failure shows the server message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.LoadingDialog;

class OrderCancelSubscriber extends ResultSubscriber {

    final OrderDetailAcitivity activity;
    final LoadingDialog loadingDialog;

    OrderCancelSubscriber(OrderDetailAcitivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    public void onCancelSuccess(String result) {
        // Dismissing only while the dialog is showing avoids acting on one that is already closed.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The success reply is not read; only recordDetail.orderId and the flag true go to the
        // refund page.
        NavigationUtils.openRefundDetail(activity.mActivity, activity.recordDetail.orderId, true);
    }

    @Override
    protected void onError(ResultException e) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        onCancelSuccess((String) t);
    }
}
