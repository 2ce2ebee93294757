package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The positive button places the order again, passing false to submitOrder.
 */
class BoxRetryDialogListener extends MaterialDialog.ButtonCallback {
    final NewBoxFragment fragment;

    BoxRetryDialogListener(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog)
    {
        fragment.submitOrder(false);
    }
}
