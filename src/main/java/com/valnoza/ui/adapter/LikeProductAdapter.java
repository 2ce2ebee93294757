/*
 * Shows a list of products, each with a thumbnail, a name and optional prices, and opens the
 * product's detail page when the row is tapped. The RecyclerView callbacks simply delegate to
 * createHolder and bindHolder, which always use the single LikeProductHolder type. Prices appear
 * only when showSalePrice is "1". In that case the market price is struck through beside the sale
 * price, and both are formatted as whole numbers after a currency sign.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.ResizeImageView;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LikeProductAdapter extends RecyclerView.Adapter {
    Context context;
    private List<ProductBean> products;
    private DecimalFormat priceFormat;
    private MultiTransformation cornerOptions;

    public LikeProductAdapter(Context mContext, List<ProductBean> mProducts) {
        context = mContext;
        products = mProducts;
        cornerOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0f), 0));
        // The "0" pattern prints no decimals and rounds half-even by default: 199.5 becomes "200"
        // and 198.5 becomes "198".
        priceFormat = new DecimalFormat("0");
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast always holds, because createHolder only ever produces LikeProductHolder.
        bindHolder((LikeProductHolder) holder,position);
    }

    @NonNull
    public LikeProductHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View main = LayoutInflater.from(context).inflate(R.layout.list_likeproduct_item, parent, false);
        LikeProductHolder holder = new LikeProductHolder(main);
        return holder;
    }

    public void bindHolder(@NonNull LikeProductHolder holder, int position) {
        final ProductBean product = products.get(position);
        holder.nameText.setText(product.product_name);
        // Only the exact string "1" shows prices. A null, empty or other value hides both price
        // views.
        if (!TextUtils.isEmpty(product.showSalePrice) && "1".equals(product.showSalePrice)) {
            // setFlags replaces the paint's existing flags, leaving just strike-through and
            // anti-aliasing on the original price.
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.originalPriceText.setText("\u00A5" + priceFormat.format(product.market_price));
            // salePrice goes through NumberUtils.parseNumber before formatting, while market_price
            // is formatted directly.
            holder.priceText.setText("\u00A5" + priceFormat.format(NumberUtils.parseNumber(product.salePrice)));
            holder.priceText.setVisibility(View.VISIBLE);
            holder.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            // Both views are hidden explicitly, because a recycled holder may still show prices
            // from an earlier product.
            holder.priceText.setVisibility(View.GONE);
            holder.originalPriceText.setVisibility(View.GONE);
        }
        GlideImageLoader.loadDefaultImageWithTransform(context, product.thumb_pic, cornerOptions, holder.thumbImage);
        holder.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped product is the one captured at bind time, together with its reason
                // and path.
                ActivityNavigator.openProductDetail(context, product.product_id, product.reason, product.path);
            }
        });
    }

    public static class LikeProductHolder extends RecyclerView.ViewHolder {
        private ResizeImageView thumbImage;
        private TextView nameText;
        private TextView priceText;
        private TextView originalPriceText;
        private LinearLayout productLayout;

        public LikeProductHolder(View main) {
            super(main);
            thumbImage = (ResizeImageView) main.findViewById(R.id.rivProducdThumb);
            nameText = (TextView) main.findViewById(R.id.tvProductName);
            priceText = (TextView) main.findViewById(R.id.tvProductPrice);
            originalPriceText = (TextView) main.findViewById(R.id.tvProductOriginalPrice);
            productLayout = (LinearLayout) main.findViewById(R.id.llProduct);
        }
    }
}
