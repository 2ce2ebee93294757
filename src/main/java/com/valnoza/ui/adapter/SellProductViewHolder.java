/*
 * Looks up the views that SellProductAdapter binds for one product card. These are the image, tag
 * row, title, label, promotion and reduction texts, prices, wish animations and sold-out overlay.
 * The lookups happen once per inflated item view, so binding code reads fields instead of
 * searching the tree. TagTextRunnable reads this holder's tagText width and writes its title.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

class SellProductViewHolder extends RecyclerView.ViewHolder {

    final SellProductAdapter adapter;
    ResizeImageView image;
    LinearLayout tagContainer;
    TextView title;
    /**
     * TagTextRunnable uses this label's measured width to indent the title so the title text
     * starts after the label.
     */
    TextView tagText;
    TextView promotionText;
    TextView reductionText;

    TextView salePriceText;
    TextView marketPriceText;

    RelativeLayout priceLayout;
    LottieAnimationView wishOnAnimation;
    LottieAnimationView wishOffAnimation;


    FrameLayout soldOutLayout;
    TextView soldOutText;

    SellProductViewHolder(SellProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each cast assumes the id maps to that view type in the inflated layout; a mismatch
        // throws ClassCastException while the holder is constructed.
        image = (ResizeImageView) view.findViewById(R.id.iv_product);
        tagContainer = (LinearLayout) view.findViewById(R.id.ll_tag);
        title = (TextView) view.findViewById(R.id.item_tv_product_name);
        tagText = (TextView) view.findViewById(R.id.item_tv_label);
        promotionText = (TextView) view.findViewById(R.id.item_tv_promotion);
        reductionText = (TextView) view.findViewById(R.id.item_tv_reduction);

        salePriceText = (TextView) view.findViewById(R.id.item_tv_sale);
        marketPriceText = (TextView) view.findViewById(R.id.item_tv_market);
        priceLayout = (RelativeLayout) view.findViewById(R.id.rl_price);
        wishOnAnimation = (LottieAnimationView) view.findViewById(R.id.wish_on_view);
        wishOffAnimation = (LottieAnimationView) view.findViewById(R.id.wish_off_view);


        // The sold-out overlay is a FrameLayout with its own text view, looked up separately from
        // the price area.
        soldOutLayout = (FrameLayout) view.findViewById(R.id.fl_sale_off);
        soldOutText = (TextView) view.findViewById(R.id.item_tv_sale_text);


    }
}
