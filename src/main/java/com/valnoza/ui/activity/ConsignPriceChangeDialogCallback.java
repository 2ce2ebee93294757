/*
 * Buttons of a confirm dialog in ConsignChangePriceConfirmActivity. Both buttons dismiss the
 * dialog and clear the activity's confirmDialog reference; only the positive button then calls
 * requestOriginalPrice.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ConsignPriceChangeDialogCallback extends MaterialDialog.ButtonCallback {
    final ConsignChangePriceConfirmActivity activity;

    ConsignPriceChangeDialogCallback(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        activity.confirmDialog = null;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        activity.confirmDialog = null;
        activity.requestOriginalPrice();
    }
}
