/*
 * Handles the express-number dialog on the for-sale screen. The positive button reads the
 * activity's input field and submits it. The negative button closes the activity's own dialog.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.utils.ToastUtil;

class RevertOfSaleDialogCallback extends MaterialDialog.ButtonCallback {
    final RevertOfSaleActivity activity;

    RevertOfSaleDialogCallback(final RevertOfSaleActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The field is read on every press. Whitespace-only text is not empty for
        // TextUtils.isEmpty, so it would be stored as the number.
        String remark = activity.expressNumberInput.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showToast(activity.mActivity, activity.getString(R.string.toast_order_remark_input));
            // With empty input the dialog still closes, and activity.expressNo is left unchanged.
            dialog.dismiss();
        } else {
            // The number is stored on the activity before submitAppointment is called, and the
            // input-code event string is passed as its argument.
            activity.expressNo = remark;
            activity.submitAppointment(activity.getString(R.string.app_event_input_code_submit));
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Dismisses activity.dialog, not the dialog passed in.
        activity.dialog.dismiss();
    }
}
