/*
 * Switches a price field between an editing form and a display form as focus moves, and recolours
 * the underline views of the market and sale price fields. Gaining focus on the sale price field
 * while the market price holds text also requests a price calculation.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class PriceInputFocusListener implements View.OnFocusChangeListener {
    final ConsignPriceConfirmActivity activity;

    PriceInputFocusListener(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isGetFocus) {
        EditText v = (EditText) view;
        String priceText = v.getText().toString().trim();
        if (isGetFocus && v == this.activity.etSalePrice && !TextUtils.isEmpty(this.activity.etMarketPrice.getText().toString())) {
            this.activity.requestPrice(false);
        }
        // An empty field keeps its input type and underline colours unchanged.
        if (priceText.length() > 0) {
            // While focused the price is edited as an integer; otherwise it is shown with two decimals
            if (isGetFocus) {
                // The focused field's underline becomes solid black and the other one a faint
                // translucent black.
                this.activity.viewMarketPrice.setBackgroundColor(Color.parseColor(v == this.activity.etMarketPrice ? "#000000" : "#1A000000"));
                this.activity.viewSalePrice.setBackgroundColor(Color.parseColor(v == this.activity.etSalePrice ? "#000000" : "#1A000000"));
                v.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (priceText.contains(".")) {
                    // For example, "128.50" becomes "128" on gaining focus, dropping the fraction,
                    // and "128" becomes "128.00" on losing it.
                    v.setText(priceText.split("\\.")[0]);
                }
            } else {
                // On losing focus the colours swap: the field that lost focus goes faint and the
                // other one goes black.
                this.activity.viewMarketPrice.setBackgroundColor(Color.parseColor(v == this.activity.etMarketPrice ? "#1A000000" : "#000000"));
                this.activity.viewSalePrice.setBackgroundColor(Color.parseColor(v == this.activity.etSalePrice ? "#1A000000" : "#000000"));
                v.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                if (!priceText.contains(".")) {
                    v.setText(priceText + ".00");
                }
            }
        }
    }
}
