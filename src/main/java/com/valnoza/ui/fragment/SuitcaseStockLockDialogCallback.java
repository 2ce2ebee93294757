/*
 * Confirmation dialog for the stock lock. Negative cancels the dialog. Positive calls lockStock
 * only when stockLockRemainingMillis in the closet metadata parses to zero or below. Both buttons
 * run the library's default handling first.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.NumberParser;

class SuitcaseStockLockDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final SuitcaseFragment fragment;
    SuitcaseStockLockDialogCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.cancel();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        long remainingMillis = NumberParser.parseLong(fragment.closetData
                .userBoxMeta.stockLockRemainingMillis);
        // A positive remainder, such as 5000, makes the positive press do nothing beyond the
        // default handling.
        if (remainingMillis <= 0){
            fragment.lockStock();
        }
    }
}
