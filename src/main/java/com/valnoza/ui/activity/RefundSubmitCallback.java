/*
 * Handles the result of submitting a refund reason from RefundConfirmDialogCallback, reaching
 * RefundDetailActivity through the owner's activity field. Success toasts the returned notice and
 * reloads the detail with getDefaultData; failure only toasts the error message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class RefundSubmitCallback extends ResultSubscriber {

    final RefundConfirmDialogCallback owner;

    RefundSubmitCallback(RefundConfirmDialogCallback refundConfirmDialogCallback) {
        this.owner = refundConfirmDialogCallback;
    }

    public void handleSubmitSuccess(String noticeMessage) {
        ToastUtil.showToastCompat(owner.activity.mActivity, noticeMessage);
        owner.activity.getDefaultData();
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        ToastUtil.showToastCompat(owner.activity.mActivity, responseThrowable.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleSubmitSuccess((String) o);
    }
}
