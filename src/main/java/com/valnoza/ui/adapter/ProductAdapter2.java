/*
 * RecyclerView adapter that shows products as cards with a rounded, center-cropped thumbnail, a
 * name and, when the bean asks for it, a struck-through market price beside a sale price. The
 * image transformation and the price format are built once in the constructor and reused by every
 * bind. Each bind attaches a new LikeProductClickListener that carries this adapter and the bean,
 * so a recycled holder acts on its current product.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductViewHolder3> {

    Context context;
    private List<ProductBean> products;
    private MultiTransformation imageOptions;
    private DecimalFormat priceFormat;

    public ProductAdapter2(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
        // Center-crop is applied first, then corners of 6dp converted to pixels through the
        // application instance are rounded; the trailing 0 is the transformation's margin.
        this.imageOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0F), 0));
        // The pattern "0" prints no decimals and rounds half-even, so 129.5 becomes "130" and
        // 128.5 becomes "128".
        priceFormat = new DecimalFormat("0");
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder3 holder, final int position) {
        ProductBean bean = products.get(position);
        holder.nameView.setText(bean.product_name);
        // Prices appear only when showSalePrice is exactly "1"; any other value, including null,
        // hides both price views.
        if(!TextUtils.isEmpty(bean.showSalePrice) && "1".equals(bean.showSalePrice)){
            // setFlags replaces the whole flag set, so anti-aliasing is listed again to keep it
            // alongside the strike-through.
            holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.marketPriceView.setText("¥" + priceFormat.format(bean.market_price));
            // salePrice is a string parsed here, while market_price is formatted directly as a
            // number.
            holder.salePriceView.setText("¥" + priceFormat.format(NumberParser.parseDouble(bean.salePrice)));
            holder.salePriceView.setVisibility(View.VISIBLE);
            holder.marketPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.salePriceView.setVisibility(View.GONE);
            holder.marketPriceView.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(context, bean.thumb_pic, imageOptions, holder.imageView);
        holder.container.setOnClickListener(new LikeProductClickListener(this, bean));
    }

    @Override
    public ProductViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout attributes are not applied against the
        // RecyclerView, which supplies default layout params.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_product_1, null);
        return new ProductViewHolder3(convertView);
    }
}
