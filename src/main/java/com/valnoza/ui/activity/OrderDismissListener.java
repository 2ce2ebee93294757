/*
 * Dismiss listener for a dialog on the order detail screen. Dismissing the dialog triggers no
 * action here.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class OrderDismissListener implements DialogInterface.OnDismissListener {
    final OderDetailActivity activity;

    OrderDismissListener(OderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
