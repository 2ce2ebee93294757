/*
 * Caches the views of a consignment order row when the holder is built, so binding code can set
 * status, hint strip, product details, price and income rows, footer and action button without
 * repeated lookups. It only finds and casts views and sets no content or listeners. Some field
 * names differ from the IDs they read, so go by the IDs when matching fields to the layout. Each
 * cast runs in the constructor, so a mismatch between a field's type and the layout's view class
 * fails as soon as a row is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.UbuntuTextView;

class ConsignOrderViewHolder extends RecyclerView.ViewHolder {

    TextView statusView;
    FrameLayout hintContainer;
    ImageView hintIcon;
    TextView hintView;
    ImageView hintArrow;
    LinearLayout detailButton;
    ImageView thumbnail;
    UbuntuTextView brandNameView;
    TextView typeView;
    UbuntuTextView productNoView;
    TextView footerView;
    TextView actionButton;
    View priceContainer;
    LinearLayout salePriceRow;
    UbuntuTextView salePriceView;
    LinearLayout incomeRow;
    UbuntuTextView incomeView;

    public ConsignOrderViewHolder(View itemView) {
        super(itemView);
        // A missing ID leaves its field null, and the failure only shows up when binding code uses
        // it.
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        hintView = (TextView) itemView.findViewById(R.id.tv_hint);
        // The type label is the product category text view.
        typeView = (TextView) itemView.findViewById(R.id.tv_product_item_category);
        productNoView = (UbuntuTextView) itemView.findViewById(R.id.tv_product_item_code);
        // The action button is the resell text view.
        actionButton = (TextView) itemView.findViewById(R.id.tv_resell);
        hintContainer = (FrameLayout) itemView.findViewById(R.id.fl_hint);
        hintIcon = (ImageView) itemView.findViewById(R.id.iv_hint);
        hintArrow = (ImageView) itemView.findViewById(R.id.iv_hint_arrow);
        thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        brandNameView = (UbuntuTextView) itemView.findViewById(R.id.tv_product_item_brandname);
        // Kept as a plain View, so any view class with this ID works.
        priceContainer = itemView.findViewById(R.id.rl_extra);
        // The detail button is the row's container layout.
        detailButton = (LinearLayout) itemView.findViewById(R.id.rl_container);
        salePriceRow = (LinearLayout) itemView.findViewById(R.id.ll_consign_sale);
        incomeRow = (LinearLayout) itemView.findViewById(R.id.ll_consign_income);
        salePriceView = (UbuntuTextView) itemView.findViewById(R.id.tv_sale_price);
        incomeView = (UbuntuTextView) itemView.findViewById(R.id.tv_income);
        footerView = (TextView) itemView.findViewById(R.id.tv_footer);
    }
}
