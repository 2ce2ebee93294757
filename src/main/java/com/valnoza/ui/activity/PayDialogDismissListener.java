/*
 * Runs when a dialog on the dress-order screen is dismissed, and reads the activity's payChosen
 * flag at that moment.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewCreateDressOrderActivity activity;

    PayDialogDismissListener(NewCreateDressOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.payChosen) {
        }
    }
}
