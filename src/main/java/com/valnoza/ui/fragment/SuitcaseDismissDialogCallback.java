/*
 * Dialog button handler that dismisses the dialog on the positive button and does nothing on the
 * negative one, so neither choice changes the fragment.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class SuitcaseDismissDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final SuitcaseFragment fragment;
    SuitcaseDismissDialogCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
