/*
 * Positive-button handler for a WelcomeActivity dialog that retries the handshake when the network
 * is available.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class WelcomeLocationDialogCallback extends MaterialDialog.ButtonCallback {

    private final WelcomeActivity activity;

    WelcomeLocationDialogCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        if (!CommonUtils.isNetworkAvailable(activity.mActivity)) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.toast_network_not_available));
            // Without a network it only toasts and returns, leaving the dialog open for another
            // tap.
            return;
        }
        activity.requestHandShake();
        dialog.dismiss();
    }

}
