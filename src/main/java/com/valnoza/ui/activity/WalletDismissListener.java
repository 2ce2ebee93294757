/*
 * Click handler that only dismisses the bottom sheet it was built with; unlike the reparation
 * listeners, it makes no call on the activity.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

class WalletDismissListener implements View.OnClickListener {

    final UserWalletInfoActivity activity;
    final BottomSheetDialog dialog;

    WalletDismissListener(UserWalletInfoActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
