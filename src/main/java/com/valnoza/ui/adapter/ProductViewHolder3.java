/*
 * Caches a product card's image, name, both price views and clickable container, looked up once
 * against the item layout when RecyclerView creates the holder.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

public class ProductViewHolder3 extends RecyclerView.ViewHolder {
    ResizeImageView imageView;
    TextView nameView;
    TextView salePriceView;
    TextView marketPriceView;
    /**
     * Root container that receives the click listener; the cast requires a LinearLayout at that
     * id.
     */
    LinearLayout container;

    public ProductViewHolder3(View view) {
        super(view);
        imageView = (ResizeImageView) view.findViewById(R.id.iv_product_img);
        nameView = (TextView) view.findViewById(R.id.tv_product_name);
        salePriceView = (TextView) view.findViewById(R.id.tv_product_sale_price);
        marketPriceView = (TextView) view.findViewById(R.id.tv_product_market_price);
        container = (LinearLayout) view.findViewById(R.id.ll_parent);
    }
}
