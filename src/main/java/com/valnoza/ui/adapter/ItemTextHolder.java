/*
 * Caches the title view of a StringListAdapter row and is stored as the row view's tag.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class ItemTextHolder {
    TextView titleView;
}
