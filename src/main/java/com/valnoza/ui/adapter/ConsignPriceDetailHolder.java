/*
 * Row holder for style-1 price entries: it keeps a plain title view and two UbuntuTextView fields
 * for hint and detail, which the adapter fills with text on every bind.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.UbuntuTextView;

class ConsignPriceDetailHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    final ConsignPriceDetailAdapter adapter;
    TextView titleView;
    UbuntuTextView hintView;
    UbuntuTextView detailView;

    public ConsignPriceDetailHolder(ConsignPriceDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.consign_style1_title);
        // The casts assume the layout declares these ids with the UbuntuTextView type.
        hintView = (UbuntuTextView) itemView.findViewById(R.id.consign_style1_hint);
        detailView = (UbuntuTextView) itemView.findViewById(R.id.consign_style1_detail);
    }
}
