/*
 * Shows one unavailable product in the cart list, as part of a group with a header and a bottom
 * edge. bind picks which of these to show from the row's position against the size of the owning
 * ShoppingCartAdapter's invalidProducts list, loads the picture with a center-crop and 6dp
 * rounded-corner transformation, and sets name, brand, stock and invalid labels. It also attaches
 * a remove-click listener and a long-click listener, each capturing the position passed to bind,
 * so they report the index the row had when last bound.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class InvalidProductHolder extends RecyclerView.ViewHolder {


    private View topDivider;
    private TextView removeText;
    private RelativeLayout headerLayout;
    private LinearLayout itemLayout;

    private RelativeLayout hiddenLayout;

    private ImageView badgeImage;
    private ImageView productImage;
    private TextView productNameText;
    private TextView brandText;
    private TextView invalidLabelText;
    private TextView stockLabelText;

    private View firstDivider;
    private View lastDivider;
    final ShoppingCartAdapter owner;
    /**
     * Created per holder, so each holder reuses its own transformation across binds.
     */
    MultiTransformation imageTransformation = new MultiTransformation<>(new CenterCrop(),
            new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0F), 0));

    public InvalidProductHolder(ShoppingCartAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        topDivider = itemView.findViewById(R.id.view_top_line_layout);
        removeText = (TextView) itemView.findViewById(R.id.tv_invalid_product_remove);
        headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_invalid_product_header);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_invalid_product_layout);

        hiddenLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cart_out_of_stock_item);

        badgeImage = (ImageView) itemView.findViewById(R.id.iv_product_badge);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product_avatar);
        productNameText = (TextView) itemView.findViewById(R.id.tv_product_name);
        brandText = (TextView) itemView.findViewById(R.id.tv_AppStyleText_brand2);
        invalidLabelText = (TextView) itemView.findViewById(R.id.tv_invalid_label);
        stockLabelText = (TextView) itemView.findViewById(R.id.tv_stock_label);

        firstDivider = itemView.findViewById(R.id.view_invalid_product_divider);
        lastDivider = itemView.findViewById(R.id.view_invalid_product_bottom);
    }

    public void bind(ListCartInfoBean.InvalidProductsBean.ItemsBean invalidProductsBean, final int position) {
        // This layout is hidden for every invalid row.
        hiddenLayout.setVisibility(View.GONE);
        // Only the first row shows the header layout and top divider, so the group has one
        // heading.
        if (position == 0) {
            headerLayout.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        }

        // On the last row the inner divider turns INVISIBLE, keeping its space, and the bottom
        // divider shows. Example: with three invalid products, rows 0 and 1 show the inner divider
        // and row 2 the bottom one; with one product, row 0 shows both the header and the bottom.
        if (position == owner.invalidProducts.size() - 1) {
            firstDivider.setVisibility(View.INVISIBLE);
            lastDivider.setVisibility(View.VISIBLE);
        } else {
            firstDivider.setVisibility(View.VISIBLE);
            lastDivider.setVisibility(View.GONE);
        }


        ImageLoader2.loadImage(owner.context, invalidProductsBean.productPictureUrl, imageTransformation, productImage);


        productNameText.setText(invalidProductsBean.productName);
        brandText.setText(invalidProductsBean.brandName);
        stockLabelText.setText(invalidProductsBean.stockLabel);
        invalidLabelText.setText(invalidProductsBean.invalidLabel);

        // Listeners are replaced on each bind, so they carry the position from the latest bind.
        removeText.setOnClickListener(new ShoppingCarInvalidDeleteClickListener(this, position));

        itemLayout.setOnLongClickListener(new ItemLongClickListener2(this, position));
    }
}
