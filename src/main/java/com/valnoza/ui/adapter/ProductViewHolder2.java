/*
 * Caches the views of one product row, its image, name, brand, price, old price and container, so
 * binding code reads fields instead of searching the view tree each time. It also keeps a final
 * reference to the ProductAdapter passed to the constructor.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class ProductViewHolder2 extends RecyclerView.ViewHolder {
    ImageView image;
    TextView nameText;
    TextView brandText;
    TextView priceText;
    TextView oldPriceText;
    final ProductAdapter adapter;
    LinearLayout container;

    public ProductViewHolder2(ProductAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.image = (ImageView) rootView
                .findViewById(R.id.iv_image);
        this.nameText = (TextView) rootView
                .findViewById(R.id.tv_product_name);
        this.brandText = (TextView) rootView
                .findViewById(R.id.tv_product_brand);
        this.priceText = (TextView) rootView
                .findViewById(R.id.tv_product_price);
        this.oldPriceText = (TextView) rootView
                .findViewById(R.id.tv_product_old_price);
        this.container = (LinearLayout) rootView
                .findViewById(R.id.ll_container);
    }
}
