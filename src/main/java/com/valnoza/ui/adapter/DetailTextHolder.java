/*
 * Holds a title and a subtitle text view for a BankCardAdapter row, together with that adapter.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class DetailTextHolder {
    final BankCardAdapter owner;
    TextView titleView;
    TextView subtitleView;

    DetailTextHolder(BankCardAdapter owner) {
        this.owner = owner;
    }
}
