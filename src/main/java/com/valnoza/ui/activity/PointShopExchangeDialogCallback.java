/*
 * Confirmation dialog for a point exchange: the positive button calls submitPointExchange on the
 * activity, and the negative button is overridden to do nothing.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class PointShopExchangeDialogCallback extends MaterialDialog.ButtonCallback {

    final PointShopActDetailActivity activity;

    PointShopExchangeDialogCallback(PointShopActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.submitPointExchange();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
