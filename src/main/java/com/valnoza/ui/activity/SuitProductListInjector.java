/*
 * Binds one SuitProductList row in SuitProductListActivity. The row shows up to two products side
 * by side, the suit's sale price and struck-through market price, and has a click listener on the
 * whole row. The activity's bindProductItem fills each product slot.
 */
package com.valnoza.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SuitProductBean;
import com.valnoza.ui.bean.SuitProductListBean.SuitProductList;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SuitProductListInjector implements SlimInjector<SuitProductList> {
    final SuitProductListActivity activity;

    SuitProductListInjector(SuitProductListActivity activity) {
        this.activity = activity;
    }

    public void bindSuitProduct(SuitProductList suitProductList, IViewInjector holder) {
        ImageView suitImageView1 = (ImageView) holder.findViewById(R.id.suit_image_view1);
        ImageView suitImageView2 = (ImageView) holder.findViewById(R.id.suit_image_view2);
        TextView nameTextView1 = (TextView) holder.findViewById(R.id.suit_name_text_view1);
        TextView nameTextView2 = (TextView) holder.findViewById(R.id.suit_name_text_view2);
        TextView brandTextView1 = (TextView) holder.findViewById(R.id.suit_brand_text_view1);
        TextView brandTextView2 = (TextView) holder.findViewById(R.id.suit_brand_text_view2);
        TextView sizeTextView1 = (TextView) holder.findViewById(R.id.suit_size_txt1);
        TextView sizeTextView2 = (TextView) holder.findViewById(R.id.suit_size_txt2);
        TextView salePriceTextView = (TextView) holder.findViewById(R.id.suit_sale_price_text_view);
        TextView marketPriceTextView = (TextView) holder.findViewById(R.id.suit_market_price_text_view);
        LinearLayout suitLayout1 = (LinearLayout) holder.findViewById(R.id.ll_suit_product1);
        LinearLayout suitLayout2 = (LinearLayout) holder.findViewById(R.id.ll_suit_product2);
        ((FrameLayout) holder.findViewById(R.id.fl_suit_product)).setOnClickListener(new SuitProductClickListener(this, suitProductList));
        // Both image heights are adjusted before any product is bound, including when the suit has
        // no products.
        this.activity.adjustImageHeight(suitImageView1);
        this.activity.adjustImageHeight(suitImageView2);
        // When suitProduct is empty or missing, neither slot is bound here, so those views keep
        // whatever this method last put in the recycled row.
        if (CommonUtils.isNotEmpty(suitProductList.suitProduct)) {
            SuitProductBean bean;
            SuitProductListActivity suitProductListActivity = this.activity;
            // Each slot gets its product, or null when the list is too short. For example, a
            // one-product suit binds index 0 into the first slot and passes null for the second,
            // leaving bindProductItem to handle the null.
            if (suitProductList.suitProduct.size() > 0) {
                bean = (SuitProductBean) suitProductList.suitProduct.get(0);
            } else {
                bean = null;
            }
            suitProductListActivity.bindProductItem(bean, suitLayout1, suitImageView1, nameTextView1, brandTextView1, sizeTextView1);
            suitProductListActivity = this.activity;
            if (suitProductList.suitProduct.size() > 1) {
                bean = (SuitProductBean) suitProductList.suitProduct.get(1);
            } else {
                bean = null;
            }
            suitProductListActivity.bindProductItem(bean, suitLayout2, suitImageView2, nameTextView2, brandTextView2, sizeTextView2);
        }
        // Prices are parsed as floats and truncated with intValue, not rounded. For example,
        // "199.9" shows as "¥199".
        salePriceTextView.setText("¥" + NumberParser.parseFloat(suitProductList.salePrice).intValue());
        marketPriceTextView.setText("¥" + NumberParser.parseFloat(suitProductList.marketPrice).intValue());
        TextView textView = marketPriceTextView;
        // 17 is Paint.STRIKE_THRU_TEXT_FLAG (16) plus ANTI_ALIAS_FLAG (1). setFlags replaces the
        // existing flags rather than adding to them.
        textView.getPaint().setFlags(17);
    }

    public void onInject(SuitProductList data, IViewInjector holder) {
        bindSuitProduct(data, holder);
    }
}
