/*
 * Closes a bottom sheet and then calls the wallet activity's requestCompensatePay with true plus
 * the pay type and id of the activity's current reparations.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

class ReparationAlipayListener implements View.OnClickListener {

    final UserWalletInfoActivity activity;
    final BottomSheetDialog dialog;

    ReparationAlipayListener(UserWalletInfoActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // These values are read from walletInfo at click time, so walletInfo.reparations must be
        // non-null when the click arrives.
        activity.requestCompensatePay(true,
                activity.walletInfo.reparations.payType,
                activity.walletInfo.reparations.reparationId);
    }
}
