/*
 * Looks up an inner product row's child views once, when the holder is built, so
 * InnerProductAdapter can fill them in on each bind without searching again. Most fields are
 * package-private for that same-package adapter.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

public class InnerProductHolder extends RecyclerView.ViewHolder {
    ImageView productImage;
    FrameLayout soldOutLayer;
    /**
     * The only public field, so code outside the package can reach the wish area.
     */
    public FrameLayout wishLayout;
    TextView brandView;
    TextView nameView;
    TextView skuView;
    TextView addButton;
    LinearLayout itemLayout;
    TextView relateDescView;


    public InnerProductHolder(View itemView) {
        super(itemView);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product_image);
        soldOutLayer = (FrameLayout) itemView.findViewById(R.id.fl_soldout);
        wishLayout = (FrameLayout) itemView.findViewById(R.id.fl_wish);
        brandView = (TextView) itemView.findViewById(R.id.tv_brand);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        skuView = (TextView) itemView.findViewById(R.id.tv_sku);
        addButton = (TextView) itemView.findViewById(R.id.tv_add);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_new_closet_item);
        relateDescView = (TextView) itemView.findViewById(R.id.tv_desc);
    }
}
