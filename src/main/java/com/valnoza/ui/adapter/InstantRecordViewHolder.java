/*
 * Caches the three TextViews of one record row and keeps a reference to the adapter that owns it.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class InstantRecordViewHolder {

    final InstantRecordAdapter adapter;
    TextView typeView;
    TextView amountView;
    TextView dateView;

    InstantRecordViewHolder(InstantRecordAdapter adapter) {
        this.adapter = adapter;
    }

}
