/*
 * Switches a price EditText between editing form and display form when focus changes. Gaining
 * focus drops the decimal part and allows only integers. Losing focus appends .00, allows decimals
 * and shows the price section. The salePriceView background changes as well.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class ConsignPriceFocusChangeListener implements View.OnFocusChangeListener {
    final ConsignChangePriceConfirmActivity activity;

    ConsignPriceFocusChangeListener(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText view = (EditText) v;
        String input = view.getText().toString().trim();
        // An empty field is left untouched, background included.
        if (input.length() > 0) {
            if (hasFocus) {
                activity.salePriceView.setBackgroundColor(Color.parseColor(view == activity.salePriceEdit ? "#000000" : "#1A000000"));
                view.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (input.contains(".")) {
                    // For example, 129.50 becomes 129 and the cursor moves to the end.
                    view.setText(input.substring(0, input.indexOf('.')));
                    view.setSelection(view.getText().length());
                }
            } else {
                activity.salePriceView.setBackgroundColor(Color.parseColor(view == activity.salePriceEdit ? "#1A000000" : "#000000"));
                view.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                if (!input.contains(".")) {
                    // For example, 129 becomes 129.00; text that already has a point is kept as it
                    // is.
                    view.setText(input + ".00");
                }
                activity.priceSectionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
