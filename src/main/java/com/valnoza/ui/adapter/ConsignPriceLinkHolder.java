/*
 * Row holder for the default price layout used for every style other than 1 and 2.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.UbuntuTextView;

class ConsignPriceLinkHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    TextView titleView;
    UbuntuTextView detailView;
    TextView hintView;

    public ConsignPriceLinkHolder(ConsignPriceDetailAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.consign_price_style0_title);
        detailView = (UbuntuTextView) itemView.findViewById(R.id.consign_price_style0_detail);
        // This view is bound to the bean's hint; the adapter hides it when the hint is empty.
        hintView = (TextView) itemView.findViewById(R.id.consign_price_style0_des);
    }
    final ConsignPriceDetailAdapter adapter;
}
