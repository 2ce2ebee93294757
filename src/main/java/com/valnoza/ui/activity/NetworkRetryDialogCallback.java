/*
 * Positive-button handler for the welcome screen's retry dialog. It retries the handshake only
 * when a network is available.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class NetworkRetryDialogCallback extends MaterialDialog.ButtonCallback {
    final NewWelcomeActivity activity;

    NetworkRetryDialogCallback(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        // Without a network, the dialog stays open and a toast asks the user to check the
        // connection.
        if (!CommonUtils.isNetworkAvailable(this.activity.mActivity)) {
            ToastUtil.showToastCompat(this.activity.mActivity, this.activity.getString(R.string.please_check_net));
            return;
        }
        this.activity.handShake();
        materialDialog.dismiss();
    }
}
