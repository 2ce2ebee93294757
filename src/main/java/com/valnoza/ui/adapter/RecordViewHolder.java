/*
 * Caches the views of one rent record row, its image, five text fields and two action buttons,
 * looked up once in the constructor so that binding only sets values. It also keeps a final
 * reference to the RentRecordAdapter passed in. The action and detail buttons are plain TextViews,
 * so binding styles them and attaches click listeners to them directly.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class RecordViewHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView nameText;
    TextView brandText;
    TextView sizeText;
    TextView priceText;
    TextView statusText;
    TextView actionButton;
    TextView detailButton;
    TextView deliveryText;

    final RentRecordAdapter adapter;


    public RecordViewHolder(RentRecordAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.image = (ImageView) rootView
                .findViewById(2131756857);
        this.nameText = (TextView) rootView
                .findViewById(R.id.tv_name);
        this.sizeText = (TextView) rootView
                .findViewById(R.id.tv_size);
        this.brandText = (TextView) rootView
                .findViewById(R.id.tv_brand);
        this.priceText = (TextView) rootView
                .findViewById(R.id.tv_price);
        this.statusText = (TextView) rootView
                .findViewById(R.id.tv_status);
        this.actionButton = (TextView) rootView
                .findViewById(R.id.btn_action);
        this.detailButton = (TextView) rootView
                .findViewById(R.id.btn_detail);
        this.deliveryText = (TextView) rootView
                .findViewById(R.id.tv_delivery);
    }


}
