/*
 * Binds a list of products into RecyclerView cells. Ordinary product cells are delegated to
 * ProductHolder, and an image-only activity cell is handled here. Every constructor ends in the
 * one taking showDetail, which fixes the per-item width from the screen width and prepares a
 * centre-crop plus rounded-corner transform for the activity image. onBindViewHolder chooses how
 * to bind by the holder's runtime class, not by the view type.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商品列表页适配器
 *
 */

public class ProductAdapter extends RecyclerView.Adapter {
    private List<ProductBean> products;
    Context context;
    /**
     * Width in pixels of one of two columns, derived in the constructor from the screen width.
     */
    private int itemWidth;
    private boolean showDetail;
    private String source;
    private MultiTransformation imageOptions;
    /**
     * compact is handed to each new ProductHolder. showStock and showLabel start false and are
     * pushed into each holder on every bind.
     */
    private boolean compact = false;
    private boolean showStock = false;
    private boolean showLabel = false;

    public ProductAdapter(Context context, int itemwidth, List<ProductBean> productBeens, String source) {
        this(context, itemwidth, productBeens, false, source);
    }

    public ProductAdapter(Context context, int itemwidth, List<ProductBean> productBeens, String source, boolean compact) {
        // Delegates with showDetail set to false, then sets compact afterwards. This works because
        // compact is only read later, in onCreateViewHolder.
        this(context, itemwidth, productBeens, false, source);
        this.compact = compact;
    }

    public ProductAdapter(Context context, int itemwidth, List<ProductBean> productBeens, boolean showDetail, String source) {
        this.context = context;
        this.products = productBeens;
        this.source = source;
        this.showDetail = showDetail;
        // The itemwidth argument is subtracted from the screen width and the rest is split in two.
        // For example, a 1080 px screen with itemwidth 30 gives (1080 - 30) / 2 = 525 px per item.
        this.itemWidth = (ResourceUtils.getScreenWidth() - itemwidth) / 2;
        // The transform crops to fill, then rounds the corners by 6 dp with a margin of 0. It is
        // built once and shared by every activity cell.
        imageOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6),0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 builds the activity-image cell; any other value builds a ProductHolder with
        // the compact flag.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_product_type_two_item, null);
            return new ActivityViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_product_item, parent, false);
            return new ProductHolder(context, view, compact);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductBean product = products.get(position);
        if (holder instanceof ProductHolder) {
            ProductHolder productHolder = (ProductHolder) holder;
            // The setters run before bind so the holder sees the current width and flags, which
            // matters when a recycled holder is rebound.
            productHolder.setShowStock(showStock);
            productHolder.setItemWidth(itemWidth);
            productHolder.setShowLabel(showLabel);
            productHolder.bind(product, showDetail, source);
        } else if (holder instanceof ActivityViewHolder) {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            // Activity image height is 1.76 times the item width; for example, 525 px gives 924
            // px. Both values are passed to getSizedUrl to request an image of that size.
            int imageHeight = (int) (itemWidth * 1.76f);
            GlideImageLoader.loadDefaultImageWithTransform(context,
                    ImageUrlUtils.getSizedUrl(product.itemImgUrl,itemWidth,imageHeight),
                    imageOptions,
                    activityViewHolder.activityImage);
            activityViewHolder.activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // path is URI-encoded before being appended as a query value, so its own '&'
                    // or '=' characters don't split the URL. The parameter is joined to itemUrl
                    // with '&', not '?'.
                    stringBuffer.append(product.itemUrl).append("&jumpNativePath=").append(Uri.encode(product.path));
                    NoticeJumpHelper.openUrl((Activity) context, stringBuffer.toString());
                }
            });
        }
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        ImageView activityImage;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            activityImage = (ImageView) itemView.findViewById(R.id.ivActivity);
        }
    }
}
