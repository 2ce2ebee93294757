/*
 * Row holder for style-2 price entries, which the adapter creates for view type 2.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class ConsignPriceActionHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    final ConsignPriceDetailAdapter adapter;
    public ConsignPriceActionHolder(ConsignPriceDetailAdapter adapter, View itemView) {
        super(itemView);
        // Both views are looked up once here, so binding only sets their text and click handlers.
        titleView = (TextView) itemView.findViewById(R.id.consign_style2_title);
        detailView = (TextView) itemView.findViewById(R.id.consign_style2_detail);
        this.adapter = adapter;
    }
    TextView titleView;
    TextView detailView;
}
