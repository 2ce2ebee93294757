/*
 * Acts when the soft keyboard closes on ConsignChangePriceConfirmActivity. The sale price field
 * loses focus, and a price calculation runs without loading if the field has text and the activity
 * is not paused. Focus then moves to the confirm view and the discount selection is refreshed.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.valnoza.other.OnKeyboardChangeListener;

class ConsignPriceKeyboardListener implements OnKeyboardChangeListener {
    final ConsignChangePriceConfirmActivity activity;

    ConsignPriceKeyboardListener(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        activity.salePriceEdit.clearFocus();
        if (!TextUtils.isEmpty(activity.salePriceEdit.getText().toString()) && !activity.paused) {
            activity.requestPrice(false);
        }
        activity.confirmView.requestFocus();
        activity.refreshDiscountSelection();
    }
}
