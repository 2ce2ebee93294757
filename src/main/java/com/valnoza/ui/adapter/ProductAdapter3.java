/*
 * Supplies a recycler view with product cards laid out two per row. Each card's width is half the
 * screen minus the given margin, and onBindViewHolder hands that width, the source string and the
 * isRecentViewMore flag to a ProductHolder, which does the drawing. A second holder type,
 * ProductImageHolder2, loads one tall rounded image for the product and gives it a
 * ProductItemUrlClickListener.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductAdapter3 extends RecyclerView.Adapter {

    Context context;
    private List<ProductBean> products;
    private int itemWidth;
    private com.bumptech.glide.load.MultiTransformation imageTransform;
    private String source;
    private boolean showBadge = false;
    private boolean compact = false;
    private boolean highlighted = false;

    public ProductAdapter3(Context context, int margin, List<ProductBean> products, String source) {
        this(context, margin, products, false, source);
    }

    /**
     * showBadge is set after delegating and is read in onCreateViewHolder, so it applies to
     * holders created afterwards.
     */
    public ProductAdapter3(Context context, int margin, List<ProductBean> products, String source, boolean showBadge) {
        this(context, margin, products, false, source);
        this.showBadge = showBadge;
    }

    public ProductAdapter3(Context context, int margin, List<ProductBean> products, boolean isRecentViewMore, String source) {
        this.context = context;
        this.products = products;
        this.source = source;
        this.flag = isRecentViewMore;
        // With a 1080 px screen and a margin of 30, each item is (1080 - 30) / 2 = 525 px wide;
        // integer division drops any odd pixel.
        itemWidth = (ResourceUtils.getScreenWidth() - margin) / 2;
        // Images are center-cropped first and then given 6 dp rounded corners.
        imageTransform = new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0));
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder builds a ProductHolder.
        return 0;
    }

    /**
     * Holds isRecentViewMore from the constructor and is passed to bindWithFlag.
     */
    private boolean flag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductBean product = products.get(position);

        if (holder instanceof ProductHolder) {
            ProductHolder productHolder = ((ProductHolder) holder);
            productHolder.setSelected(this.compact);
            productHolder.setImageWidth(itemWidth);
            productHolder.setHidePrice(this.highlighted);
            productHolder.bindWithFlag(product, this.flag, this.source);

        } else if (holder instanceof ProductImageHolder2) {
            ProductImageHolder2 bannerHolder = (ProductImageHolder2) holder;
            // The image is 1.76 times the item width, so a 525 px item asks for a 525 x 924 image
            // URL.
            int height = (int) (itemWidth * 1.76f);
            ImageLoader2.loadImage(context, OssImageUrlBuilder.buildOssImageUrl(product.itemImgUrl, itemWidth, height),
                    imageTransform, bannerHolder.photo);

            bannerHolder.photo.setOnClickListener(new ProductItemUrlClickListener(this, product));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        if (viewType == 1) {
            // Inflated without a parent, so the layout params in this layout's root XML are not
            // applied.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_product_photo2, null);
            return new ProductImageHolder2(this, itemView);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_product2, parent, false);
            return new ProductHolder(context, itemView, showBadge);
        }
    }


}
