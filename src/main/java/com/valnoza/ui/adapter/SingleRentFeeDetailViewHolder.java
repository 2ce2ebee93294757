/*
 * Caches the views of one rent-fee detail row: title, subtitle, original and real price texts, the
 * right arrow and the container layout. The constructor finds each one once by a fixed id, so
 * binding code can fill the row without searching it again.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

public class SingleRentFeeDetailViewHolder extends RecyclerView.ViewHolder {


    final SingleRentFeeDetailAdapter adapter;
    TextView titleView;//标题
    TextView subTitleView;//二标题
    TextView originalPriceView;//原价
    TextView realPriceView;//真实价格
    ImageView arrowView;//右侧箭头
    LinearLayout itemContainer;

    /**
     * Each cast throws ClassCastException if an id belongs to a view of another type.
     */
    public SingleRentFeeDetailViewHolder(SingleRentFeeDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.rent_fee_item_title);
        subTitleView = (TextView) itemView.findViewById(R.id.rent_fee_item_subtitle);
        originalPriceView = (TextView) itemView.findViewById(R.id.rent_fee_item_origin_price);
        realPriceView = (TextView) itemView.findViewById(R.id.rent_fee_item_real_price);
        arrowView = (ImageView) itemView.findViewById(R.id.rent_fee_item_arrow);
        itemContainer = (LinearLayout) itemView.findViewById(R.id.rent_fee_item_container);
    }
}
