/*
 * Binds InnerProductBean rows into InnerProductHolder items for a RecyclerView. onCreateViewHolder
 * and onBindViewHolder hand off to createInnerHolder and bindInnerHolder. The image size and the
 * Glide transformation are computed once in the constructor and shared by every bind. Binding
 * shows the product's picture, brand, name, sizes and related-product note, and chooses between
 * sold-out and normal layouts. It also wires three taps: the add button goes to the
 * ViewPositionCallback, the item goes to the click listener with a ProductBean, and the wish area
 * toggles isWish locally.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.OssImageUrlBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class InnerProductAdapter extends RecyclerView.Adapter {
    Context context;
    private List<InnerProductBean> products;
    private MultiTransformation imageOptions;
    private int imageSize;
    private boolean showWishButton;
    private boolean showAddButton;
    ViewPositionCallback callback;
    View.OnClickListener clickListener;
    /**
     * Stored from the constructor; nothing in this class reads it.
     */
    String sourceTag;

    /**
     * Shows both the wish area and the add button.
     */
    public InnerProductAdapter(Context context, List<InnerProductBean> products, String sourceTag) {
        this(context, products, true, true, sourceTag);
    }

    public InnerProductAdapter(Context context, List<InnerProductBean> products, boolean showWishButton,
                               boolean showAddButton, String sourceTag) {
        this.context = context;
        this.products = products;
        this.sourceTag = sourceTag;
        this.showWishButton = showWishButton;
        this.showAddButton = showAddButton;
        // 80dp converted to pixels through the application context. It is requested as both width
        // and height of the thumbnail URL.
        imageSize = CommonUtils.dipToPx(YiApplication.getInstance(), 80.0F);

        // Center-crops each image and then rounds its corners with a 6dp radius and zero margin.
        imageOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0F), 0));
    }

    public InnerProductHolder createInnerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_innner_product_item, parent, false);
        return new InnerProductHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setCallback(ViewPositionCallback callback) {
        this.callback = callback;
    }

    public void bindInnerHolder(final InnerProductHolder holder, final int position) {
        final InnerProductBean item = products.get(position);
        final InnerProductBean.ProductVOBean product = item.productVO;
        ImageLoader2.loadImage(context, OssImageUrlBuilder.buildOssImageUrl(product.thumbPic, imageSize, imageSize),
                imageOptions, holder.productImage);

        holder.brandView.setText(product.brandName);
        holder.nameView.setText(product.productName);

        // INVISIBLE rather than GONE keeps the wish area's space, so rows line up whether or not
        // it is shown.
        holder.wishLayout.setVisibility(showWishButton ? View.VISIBLE : View.INVISIBLE);

        // Zero or negative stock shows the sold-out layer only when related products exist or the
        // add button is disabled. For example, stock "0" with hasRelatedProducts "1" and
        // showAddButton true shows the layer, hides the sizes and shows the add button. With
        // showAddButton false, the layer is shown, the sizes stay visible and the add button is
        // gone.
        if (NumberParser.parseInt(product.stockNum) <= 0 &&
                (NumberParser.parseInt(item.hasRelatedProducts) == 1 || !showAddButton)) {
            holder.soldOutLayer.setVisibility(View.VISIBLE);
            holder.skuView.setVisibility(showAddButton ? View.GONE : View.VISIBLE);
            holder.addButton.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
            holder.skuView.setText(SkuBean.getSkuSizeSpannable(item.skuVOS));
        } else {
            holder.soldOutLayer.setVisibility(View.GONE);
            holder.skuView.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            holder.skuView.setText(SkuBean.getSkuSizeSpannable(item.skuVOS));
        }

        holder.wishLayout.setSelected(item.isWish);
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the tapped view, a null second argument, and the position captured
                    // when this row was bound.
                    callback.onViewClickCallback(v, null, position);
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Only skuId, colorId and mpic are filled in. The bean travels to the listener
                    // as the view's tag.
                    ProductBean bean = new ProductBean();
                    bean.skuId = product.skuId;
                    bean.colorId = product.colorId;
                    bean.mpic = product.thumbPic;
                    v.setTag(bean);
                    clickListener.onClick(v);
                }
            }
        });

        holder.wishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean and the view's selected state change; no callback is made and the
                // adapter is not notified.
                item.isWish = !item.isWish;
                v.setSelected(item.isWish);
            }
        });

        if (!TextUtils.isEmpty(item.relateProductDesc)) {
            holder.relateDescView.setVisibility(View.VISIBLE);
            holder.relateDescView.setText(item.relateProductDesc);
        } else {
            holder.relateDescView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates InnerProductHolder.
        InnerProductHolder productHolder = (InnerProductHolder) holder;
        bindInnerHolder(productHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerHolder(parent, viewType);
    }
}
