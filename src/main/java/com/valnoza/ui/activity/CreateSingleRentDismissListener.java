/*
 * When a dialog on the single-rent screen is dismissed, moves to the order detail unless a payment
 * is in progress.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class CreateSingleRentDismissListener implements DialogInterface.OnDismissListener {
    final CreateSingleRentOrderActivity activity;

    CreateSingleRentDismissListener(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // If isPaying is set, this dismissal does nothing and navigation is left to the payment
        // callbacks.
        if (!activity.isPaying) {
            activity.goToOrderDetail();
        }
    }
}
