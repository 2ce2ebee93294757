/*
 * Shows products as a two-column grid of cards in a RecyclerView: each card gets a rounded
 * thumbnail sized to half the usable screen width, brand and product names, a rental price per
 * rental period and a struck-through market price. The constructor computes the image width and
 * the corner transformation once, so every bind reuses them, while onCreateViewHolder and
 * onBindViewHolder just forward to createHolder and bindHolder. Tapping a card opens the product
 * detail screen, which needs the constructor's context to be an Activity.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GownAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductBean> products;
    /**
     * Pattern "0" prints whole numbers only, so both prices are shown without any decimal part.
     */
    private DecimalFormat priceFormat;
    /**
     * Pixel width of one grid cell, shared by every bind; the matching image height is 1.25 times
     * this.
     */
    private int imageWidth;
    private MultiTransformation roundedTransform;
    private String sourceTag;

    public GownAdapter(Context context, int padding, List<ProductBean> products, String sourceTag) {
        this.context = context;
        this.products = products;
        this.sourceTag = sourceTag;
        priceFormat = new DecimalFormat("0");
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Half of the screen width left after padding: a 1080 px screen with padding 40 gives
        // (1080 - 40) / 2 = 520 px per image.
        imageWidth = (width - padding) / 2;
        // Built once and reused for every image load: corners rounded by 6 dp, with a margin of 0.
        roundedTransform = new MultiTransformation(
                new RoundedCornersTransformation(
                        CommonUtils.dpToPx(YiApplication.getInstance(), 6.0f), 0));
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.list_dress_item, null);
        return new ProductViewHolder(view);
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        final ProductBean product = products.get(position);
        holder.productName.setText(product.product_name);
        holder.brandName.setText(product.brand_en_name);
        // Reads as the rental total over the rental days, for example rentTotal 299.0 and rentDays
        // 4 give ¥299/4日.
        holder.price.setText("¥" + priceFormat.format(NumberUtils.toDouble(product.rentTotal)) + "/"
                + NumberUtils.toInt(product.rentDays) + "日");
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
        // strike-through line.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.originalPrice.setText("¥" + priceFormat.format(product.market_price));
        // Keeps a 4:5 aspect, so 520 px wide becomes 650 px tall, and the resized URL asks for
        // exactly that size.
        int imageHeight = (int) (imageWidth * 1.25f);
        GlideImageLoader.loadImageWithTransform(context, ImageUrlUtils.getResizedUrl(product.thumb_pic, imageWidth, imageHeight), R.mipmap.product_seat, roundedTransform, holder.photo);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the constructor's context, so a click throws ClassCastException if the
                // adapter was built with a context that is not an Activity.
                ActivityNavigator.openProductDetail((Activity) context, String.valueOf(product.product_id), product.path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ProductViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView photo;
        TextView productName;
        TextView brandName;
        TextView price;
        TextView originalPrice;

        public ProductViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.ivDressPhoto);
            productName = (TextView) view.findViewById(R.id.tvDressProduct);
            brandName = (TextView) view.findViewById(R.id.tvDressBrand);
            price = (TextView) view.findViewById(R.id.tvDressPrice);
            originalPrice = (TextView) view.findViewById(R.id.tvDressOriginalPrice);
            container = (LinearLayout) view.findViewById(R.id.llDress);
        }
    }

}
