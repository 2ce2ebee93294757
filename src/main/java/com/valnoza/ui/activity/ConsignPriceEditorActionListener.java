/*
 * Starts a price calculation without loading from the keyboard of
 * ConsignChangePriceConfirmActivity. It fires on Send, Done or Next, or when Enter is pressed
 * down, and then refreshes the discount selection.
 */
package com.valnoza.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ConsignPriceEditorActionListener implements TextView.OnEditorActionListener {
    final ConsignChangePriceConfirmActivity activity;

    ConsignPriceEditorActionListener(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
                .getAction() == KeyEvent.ACTION_DOWN)) {
            //进行请求结果
            activity.requestPrice(false);
            activity.refreshDiscountSelection();
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
