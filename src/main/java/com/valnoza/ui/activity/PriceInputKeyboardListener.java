/*
 * When the soft keyboard hides, asks for a price calculation if the market price field holds text,
 * then moves focus to the confirm view. Showing the keyboard does nothing.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.valnoza.other.OnKeyboardChangeListener;

class PriceInputKeyboardListener implements OnKeyboardChangeListener {
    final ConsignPriceConfirmActivity activity;

    PriceInputKeyboardListener(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int 高度) {
    }

    @Override
    public void onKeyboardHidden(int 高度) {
        if (!TextUtils.isEmpty(this.activity.etMarketPrice.getText().toString())) {
            this.activity.requestPrice(false);
        }
        this.activity.tvConfirm.requestFocus();
    }
}
