/*
 * Closes the dialog when its positive button is pressed, after letting the base callback handle
 * the press.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback2 extends MaterialDialog.ButtonCallback {
    final OrderDiscountClickListener clickListener;

    DismissDialogCallback2(OrderDiscountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
    }
}
