/*
 * Sets llCouponContainer's height to detaliContainer's height. getHeight is 0 until layout, so
 * this must run after detaliContainer has been laid out.
 */
package com.valnoza.widget;

import android.view.ViewGroup;

class BottomSheetHeightRunnable implements Runnable {
    final NewProductDetailBottomSheetDialog dialog;

    BottomSheetHeightRunnable(NewProductDetailBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = dialog.llCouponContainer.getLayoutParams();
        params.height = dialog.detaliContainer.getHeight();
        dialog.llCouponContainer.setLayoutParams(params);
    }
}
