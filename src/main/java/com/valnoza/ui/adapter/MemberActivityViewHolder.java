/*
 * Holds one member item's image, title and price views, which are looked up once when the holder
 * is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class MemberActivityViewHolder extends RecyclerView.ViewHolder {

    final MemberActivityAdapter adapter;
    /**
     * This field hides RecyclerView.ViewHolder's public itemView field, but it is assigned the
     * same view, so both names refer to the inflated row.
     */
    View itemView;
    ImageView imageView;
    TextView titleView, priceView;

    public MemberActivityViewHolder(MemberActivityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.iv_member_item_icon);
        titleView = (TextView) itemView.findViewById(R.id.tv_member_item_name);
        priceView = (TextView) itemView.findViewById(R.id.tv_member_item_price);
    }

}
