/*
 * Bridges MaterialDialog button presses to a ConfirmCallback, forwarding positive and negative
 * clicks without the dialog; neutral presses keep the base class behaviour.
 */
package com.valnoza.utils;

import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmDialogAdapter extends MaterialDialog.ButtonCallback {

    final ConfirmCallback callback;

    ConfirmDialogAdapter(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        callback.onNegative();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        callback.onPositive();
    }
}
