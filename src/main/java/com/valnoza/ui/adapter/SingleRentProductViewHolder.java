/*
 * Caches the image, text and container views of one rentable product card. They are found once by
 * id, so the adapter can fill them on every bind without searching the view tree again. The holder
 * also keeps a reference to the SingleRentProductAdapter that created it.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.QMUIRoundLinearLayout;

public class SingleRentProductViewHolder extends RecyclerView.ViewHolder {
    final SingleRentProductAdapter adapter;
    ImageView productImage;
    ImageView tagImage;
    TextView brandText;
    TextView sizeText;
    TextView priceText;
    LinearLayout detailLayout;
    LinearLayout minimumPriceLayout;
    QMUIRoundLinearLayout accessoriesLayout;
    QMUIRoundLinearLayout buyableLayout;

    public SingleRentProductViewHolder(SingleRentProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        productImage = (ImageView) view.findViewById(R.id.product_image);
        tagImage = (ImageView) view.findViewById(R.id.tag_image);
        brandText = (TextView) view.findViewById(R.id.product_name_text);
        sizeText = (TextView) view.findViewById(R.id.brand_name_text);
        priceText = (TextView) view.findViewById(R.id.price_text);
        detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
        minimumPriceLayout = (LinearLayout) view.findViewById(R.id.minimum_price_layout);
        // The accessories and buyable containers are cast to QMUIRoundLinearLayout. The layout
        // must declare those ids with that view class, or the cast throws ClassCastException, just
        // as the other casts do for their own view classes.
        accessoriesLayout = (QMUIRoundLinearLayout) view.findViewById(R.id.accessories_layout);
        buyableLayout = (QMUIRoundLinearLayout) view.findViewById(R.id.buyable_layout);
    }
}
