/*
 * Holds the views of one product row in an order's detail list, along with the adapter that built
 * it. The views are found by id once, when the row is created, so binding code can reuse them
 * without searching the view tree again.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

/**
 * findViewById returns null for an id the inflated layout lacks. Each cast throws if the view
 * under that id has a different class.
 */
class OrderDetailViewHolder extends RecyclerView.ViewHolder {
    final SuitHistoryProductItemAdapter adapter;
    View itemRoot;
    ImageView productImage;
    TextView productNameText;
    TextView brandText;
    TextView sizeText;
    TextView priceText;

    public OrderDetailViewHolder(SuitHistoryProductItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemRoot = itemView.findViewById(R.id.item_root);
        productImage = (ImageView) itemView.findViewById(R.id.product_image);
        productNameText = (TextView) itemView.findViewById(R.id.product_name_text);
        brandText = (TextView) itemView.findViewById(R.id.brand_text);
        sizeText = (TextView) itemView.findViewById(R.id.size_text);
        priceText = (TextView) itemView.findViewById(R.id.sale_price_text);
    }
}
