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

    /**
     * Closing the keyboard recalculates only for non-empty input while not paused. Focus then
     * moves to the confirm button and the discount selection is cleared.
     */
    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        activity.priceInput.clearFocus();
        if (!TextUtils.isEmpty(activity.priceInput.getText().toString()) && !activity.paused) {
            activity.fetchPrice(false);
        }
        activity.confirmButton.requestFocus();
        activity.clearDiscountSelection();
    }
}
