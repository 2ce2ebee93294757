/*
 * Closes a bottom sheet and then calls the wallet activity's requestCompensatePay with false,
 * where ReparationAlipayListener passes true, plus the current reparation's pay type and id.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

class ReparationWechatListener implements View.OnClickListener {

    final UserWalletInfoActivity activity;
    final BottomSheetDialog dialog;

    ReparationWechatListener(UserWalletInfoActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // walletInfo.reparations is read at click time, not at construction, and must be non-null
        // then.
        activity.requestCompensatePay(false,
                activity.walletInfo.reparations.payType,
                activity.walletInfo.reparations.reparationId);
    }
}
