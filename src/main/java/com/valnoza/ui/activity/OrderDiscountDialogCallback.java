/*
 * Positive-button callback for a MaterialDialog that runs the base ButtonCallback handler first
 * and then dismisses the dialog; the other buttons keep the base behaviour.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class OrderDiscountDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final OrderDiscountClickListener outer;

    OrderDiscountDialogCallback(OrderDiscountClickListener listener) {
        this.outer = listener;

    }

    @Override public void onPositive(MaterialDialog materialDialog)
    {
        super.onPositive(materialDialog);
        materialDialog.dismiss();
    }
}
