/*
 * Handles the positive button of a dialog on the phone-binding screen. It finishes the activity
 * with RESULT_OK and an empty Intent, so the caller sees success with no extras.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class BindPhoneDialogCallback extends MaterialDialog.ButtonCallback {
    final BindPhoneActivity activity;

    BindPhoneDialogCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
