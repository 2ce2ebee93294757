/*
 * Handles the two buttons of the RefundDetailActivity dialog where the user types a refund reason.
 * Cancel dismisses it; confirm sends the text for the activity's order through ProductApi, with a
 * RefundSubmitCallback handling the response.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.network.api.ProductApi;
import com.valnoza.utils.ToastUtil;

class RefundConfirmDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final RefundDetailActivity activity;

    RefundConfirmDialogCallback(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.mailNoDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String refundReason = activity.mailNoInput.getText().toString();
        // An empty reason shows a hint toast and closes the dialog without sending anything.
        if (TextUtils.isEmpty(refundReason)) {
            ToastUtil.showToast(activity.mActivity, activity.getString(R.string.order_refund_error_hint));
            dialog.dismiss();
            return;
        }
        ProductApi.getInstance().submitRefund(activity.orderId, refundReason, activity.lifecycleDestroy(), new RefundSubmitCallback(this));
        dialog.dismiss();
    }
}
