/*
 * Button handling for a price confirm dialog. The negative button closes the dialog and finishes
 * the activity, while the positive button only closes the dialog so the user stays on the page.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class PriceConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final ConsignPriceConfirmActivity activity;

    PriceConfirmDialogCallback(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
