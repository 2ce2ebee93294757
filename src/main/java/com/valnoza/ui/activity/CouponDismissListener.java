/*
 * When the SKU dialog closes, clears the selection in one of the two SKU lists held by the product
 * detail activity.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class CouponDismissListener implements DialogInterface.OnDismissListener {
    final NewProductDetailActivity activity;
    final boolean useAltResult;

    CouponDismissListener(NewProductDetailActivity activity, boolean useAltResult) {
        this.activity = activity;
        this.useAltResult = useAltResult;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The list is read when the dialog is dismissed, not at construction: true picks
        // saleSkuList, false picks skuList.
        activity.clearSkuSelection(useAltResult ? activity.saleSkuList : activity.skuList);
    }
}
