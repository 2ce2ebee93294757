/*
 * Button callbacks for the mail-number dialog in LogisticFeedbackActivity. Negative dismisses the
 * activity's dialog. Positive sends the entered number, together with the order id and the
 * selected option, through ApiRequester.fetchByKeys.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.network.ApiRequester;
import com.valnoza.utils.ToastUtil;

class LogisticFeedbackDialogCallback extends MaterialDialog.ButtonCallback {
    final LogisticFeedbackActivity activity;

    LogisticFeedbackDialogCallback(LogisticFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String num = activity.mailNoEdit.getText().toString();
        // An empty number shows a prompt toast and still closes the dialog, without sending any
        // request.
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showToast(activity.mActivity, activity.getString(R.string.please_input_mail_no));
            dialog.dismiss();
        } else {
            ApiRequester.getInstance().fetchByKeys(activity.orderId, activity.selectedOption, num);
            dialog.dismiss();
        }
    }
}
