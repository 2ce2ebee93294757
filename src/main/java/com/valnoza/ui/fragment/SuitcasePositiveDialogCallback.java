/*
 * Dialog button handler whose positive button calls the fragment's submitOrder with false. The
 * other buttons keep the library's default behaviour.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class SuitcasePositiveDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final SuitcaseFragment fragment;
    SuitcasePositiveDialogCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPositive(MaterialDialog dialog) {
        fragment.submitOrder(false);
    }

}
