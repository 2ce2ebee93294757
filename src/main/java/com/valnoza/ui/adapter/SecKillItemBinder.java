/*
 * Binds one cell of a seckill row's horizontal product list. It uses the same quarter-width cell,
 * price or subtitle choice and rounded image as the newing cells, but also shows item name and
 * subtitle. Those two are blanked for the first two entries while the row container is visible. It
 * carries its row's adapter, item, holder and position for SecKillItemClickListener.
 */
package com.valnoza.ui.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.span.CurrencySymbolSpan;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Binds a list of HomeSerarchItemBean; onInject casts each element, so the list must hold only
 * that type.
 */
class SecKillItemBinder implements SlimInjector {
    final NewHomeAdapter adapter;
    final HomeItemBean item;
    final NewHomeAdapter.SecKillHolder holder;
    final int position;
    SecKillItemBinder(NewHomeAdapter adapter, HomeItemBean item, NewHomeAdapter.SecKillHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    public void bind(final HomeSerarchItemBean bean, IViewInjector injector) {
        LinearLayout ll_item = (LinearLayout) injector.findViewById(R.id.ll_item);
        LinearLayout llPrice = (LinearLayout) injector.findViewById(R.id.llPrice);
        TextView tv_itemName = (TextView) injector.findViewById(R.id.tv_itemName);
        TextView tv_subTitle = (TextView) injector.findViewById(R.id.tv_subTitle);
        ImageView ivProductImg = (ImageView) injector.findViewById(R.id.ivProductImg);
        TextView tv_bottomTitle = (TextView) injector.findViewById(R.id.tv_bottomTitle);
        TextView tv_salePrice = (TextView) injector.findViewById(R.id.tv_salePrice);
        TextView tv_marketPrice = (TextView) injector.findViewById(R.id.tv_marketPrice);
        TextView tvBottomSubTitle = (TextView) injector.findViewById(R.id.tvBottomSubTitle);
        // Quarter of the screen width minus 28dp: on 1080px at density 3, (1080 - 84) / 4 = 249.
        int itemWidth = (int) ((ResourceUtils.getScreenWidth() * 1.0f - CommonUtils.dip2px(YiApplication.getInstance(), 28f)) / 4f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_item.getLayoutParams();
        layoutParams.width = itemWidth;
        ll_item.setLayoutParams(layoutParams);
        // indexOf uses equals, so a bean equal to entry 0 or 1 is treated as that entry. The
        // container visibility was set by bindSecKillItem before any cell was bound. INVISIBLE
        // keeps the text's space so the cells line up.
        if ((item.searchItems.indexOf(bean) == 0
                || item.searchItems.indexOf(bean) == 1)
                && holder.container.getVisibility() == View.VISIBLE) {
            tv_itemName.setVisibility(View.INVISIBLE);
            tv_subTitle.setVisibility(View.INVISIBLE);
        } else {
            tv_itemName.setVisibility(View.VISIBLE);
            tv_subTitle.setVisibility(View.VISIBLE);
        }
        tv_itemName.setText(bean.itemName);
        tv_subTitle.setText(bean.subTitle);
        tv_bottomTitle.setText(bean.bottomTitle);
        // Either price present shows the price block with a struck-through market price in a
        // CurrencySymbolSpan. Otherwise the bottom subtitle shows, or stays INVISIBLE when empty.
        if (!TextUtils.isEmpty(bean.salePrice)
                || !TextUtils.isEmpty(bean.marketPrice)) {
            tvBottomSubTitle.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            tv_salePrice.setText(bean.salePrice);
            tv_marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(bean.marketPrice)) {
                SpannableString spannableString = new SpannableString(bean.marketPrice);
                spannableString.setSpan(new CurrencySymbolSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_marketPrice.setText(spannableString);
            } else {
                // Clears any market price left over from a recycled cell.
                tv_marketPrice.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(bean.bottomSubTitle)) {
                tvBottomSubTitle.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                tvBottomSubTitle.setText(bean.bottomSubTitle);
            } else {
                tvBottomSubTitle.setVisibility(View.INVISIBLE);
                llPrice.setVisibility(View.GONE);
            }
        }

        GlideImageLoader.loadDefaultImageWithTransform(adapter.context, bean.imgUrl, adapter.roundedOptions, ivProductImg);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivProductImg.getLayoutParams();
        layoutParams1.width = holder.itemWidth;
        layoutParams1.height = holder.itemHeight;
        ivProductImg.setLayoutParams(layoutParams1);
        // Only the image is clickable; the listener reads row data back through this binder.
        ivProductImg.setOnClickListener(new SecKillItemClickListener(this, bean));
    }

    @Override
    public void onInject(Object o, IViewInjector injector) {
        bind((HomeSerarchItemBean) o, injector);
    }
}
