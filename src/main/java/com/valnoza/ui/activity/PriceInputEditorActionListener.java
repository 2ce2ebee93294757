/*
 * Requests a new price calculation when the user finishes a price field from the keyboard, through
 * the send, done or next action or an enter key press.
 */
package com.valnoza.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PriceInputEditorActionListener implements TextView.OnEditorActionListener {
    final ConsignPriceConfirmActivity activity;

    PriceInputEditorActionListener(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send, done, next, or the enter key being pressed
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            this.activity.requestPrice(false);
        }
        // Returning false lets the system still perform its default handling of the action, such
        // as moving focus.
        return false;
    }
}
