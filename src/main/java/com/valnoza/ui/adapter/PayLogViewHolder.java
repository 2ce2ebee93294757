/*
 * Caches the date, name, amount and divider views of one payment row.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

class PayLogViewHolder {
    TextView dateText;
    TextView nameText;
    TextView amountText;
    View dividerView;
}
