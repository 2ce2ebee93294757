package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Buttons of the batch-delete confirmation in the cart's edit mode: confirming deletes the items
 * ticked for deletion, like the inline dialog in ShoppingCarFragment; both buttons close the dialog.
 */
class ShoppingCarBatchDeleteDialogCallback extends MaterialDialog.ButtonCallback {
    final ShoppingCarBatchDeleteClickListener listener;

    ShoppingCarBatchDeleteDialogCallback(ShoppingCarBatchDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        listener.fragment.deleteSelected();
        dialog.dismiss();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
