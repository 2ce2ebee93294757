/*
 * Button callback for a stock dialog in NewBoxFragment. Negative cancels the dialog; positive
 * requests favorites again only when the stock lock has run out.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.network.ApiRequester;
import com.valnoza.utils.NumberParser;

class BoxStockDialogListener extends MaterialDialog.ButtonCallback {
    final NewBoxFragment fragment;

    BoxStockDialogListener(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog)
    {
        super.onNegative(materialDialog);
        materialDialog.cancel();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog)
    {
        super.onPositive(materialDialog);
        // A remaining time of 0 or less counts as expired; a positive value makes the positive
        // button send no request.
        if(NumberParser.parseLong(fragment.boxInfo.stockLockRemainingMillis) <= 0L)
        {
            ApiRequester.getInstance().fetchFavorites(fragment.toString());
        }
    }
}
