/*
 * Dialog button callback for NewBoxFragment whose positive button dismisses the dialog; the
 * negative override is empty, so it adds no action of its own.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class BoxDialogDismissListener extends MaterialDialog.ButtonCallback {
    final NewBoxFragment fragment;

    BoxDialogDismissListener(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog)
    {
    }

    @Override
    public void onPositive(MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
    }
}
