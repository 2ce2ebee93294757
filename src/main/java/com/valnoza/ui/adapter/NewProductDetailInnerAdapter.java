/*
 * Binds a list of InnerProductBean rows, each showing a cropped, rounded thumbnail, brand, name,
 * sizes, a wish button and an optional tag. Each bind reads the nested productVO and chooses
 * between a stock mask, the size text and a related-look entry, based on stock, hasRelatedProducts
 * and showRelatedAction. It then installs fresh click listeners. A row click runs
 * itemClickListener and then ActivityNavigator.openProductDetail. The related-look entry reports
 * its position to adapterListener. The wish button sends an add or remove request through
 * ApiRequests, depending on bean.isWish.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NumberUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewProductDetailInnerAdapter extends RecyclerView.Adapter<NewProductDetailInnerAdapter.NewProductDetailInnerHolder> {

    private Context context;
    /**
     * Passed unchanged to both wish requests.
     */
    private String sourcePage;
    /**
     * When false, the wish button becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private boolean showWishButton;
    private boolean showRelatedAction;
    private List<InnerProductBean> beans;
    /**
     * 80 dp in pixels, used as both width and height of the requested thumbnail URL.
     */
    private int imageSize;
    private MultiTransformation imageOptions;

    private View.OnClickListener itemClickListener;
    private AdapterClickListener adapterListener;

    public NewProductDetailInnerAdapter(Context context, List<InnerProductBean> beans, String sourcePage) {
        // Both display flags default to true.
        this(context, beans, true, true, sourcePage);
    }

    public NewProductDetailInnerAdapter(Context context, List<InnerProductBean> beans, boolean showWishButton, boolean showRelatedAction, String sourcePage) {
        this.context = context;
        this.beans = beans;
        this.sourcePage = sourcePage;
        this.showWishButton = showWishButton;
        this.showRelatedAction = showRelatedAction;
        imageSize = CommonUtils.dpToPx(YiApplication.getInstance(), 80.0F);
        // Center-crops first, then rounds the corners with a 6 dp radius and zero margin; one
        // instance is reused for every row.
        imageOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));
    }

    @NonNull
    @Override
    public NewProductDetailInnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_newproductdetailinner_item, parent, false);
        return new NewProductDetailInnerHolder(view);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAdapterListener(AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final NewProductDetailInnerHolder holder, final int position) {
        // productVO must be non-null, since its fields are read directly. getItemCount reports 0
        // for null beans, so no bind happens in that case.
        final InnerProductBean bean = beans.get(position);
        final InnerProductBean.ProductVOBean product = bean.productVO;
        GlideImageLoader.loadDefaultImageWithTransform(context, ImageUrlUtils.getThumbUrl(product.thumbPic, imageSize, imageSize), imageOptions, holder.thumbView);
        holder.brandView.setText(product.brandName);
        holder.nameView.setText(product.productName);
        holder.wishButton.setVisibility(showWishButton ? View.VISIBLE : View.INVISIBLE);

        // Out of stock: show the mask, and the related-look entry instead of sizes when enabled
        if (NumberUtils.toInt(product.stockNum) > 0 || (NumberUtils.toInt(bean.hasRelatedProducts) != 1 && showRelatedAction)) {
            // Reached when in stock, or when hasRelatedProducts is not 1 while showRelatedAction
            // is on. For example, stockNum 0, hasRelatedProducts 0 and showRelatedAction true show
            // sizes and no mask.
            holder.returnMask.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.innerLookView.setVisibility(View.GONE);
        } else {
            // Reached when stock is 0 or less and either hasRelatedProducts is 1 or
            // showRelatedAction is off. With it off, the mask shows together with the sizes.
            holder.returnMask.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(showRelatedAction ? View.GONE : View.VISIBLE);
            holder.innerLookView.setVisibility(showRelatedAction ? View.VISIBLE : View.GONE);
        }
        // Set in every case, so a recycled holder never keeps another product's sizes.
        holder.sizeView.setText(SkuBean.getSkuSizeSpannable(bean.skuVOS));
        holder.wishButton.setSelected(bean.isWish);

        // Listeners are replaced on every bind and capture this bind's position and bean.
        holder.innerLookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterListener != null) {
                    adapterListener.onClickFromAdapter(view, position);
                }
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view);
                }
                // Runs after itemClickListener, whether or not one is set; productId is converted
                // with NumberUtils.toInt.
                ActivityNavigator.openProductDetail(context, NumberUtils.toInt(product.productId), product.reason, product.path);
            }
        });

        holder.wishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses by bean.isWish at click time. This listener does not itself change
                // bean.isWish or the button's selected state.
                if (bean.isWish) {
                    ApiRequests.getInstance().removeWish(product.productId, sourcePage);
                } else {
                    ApiRequests.getInstance().addWish(product.productId, product.productName, sourcePage, product.path);
                }
            }
        });

        // The tag is hidden when relateProductDesc is null or empty, as TextUtils.isEmpty judges
        // it.
        if (!TextUtils.isEmpty(bean.relateProductDesc)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(bean.relateProductDesc);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null beans count as an empty list.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Views are found once per holder. The outer adapter reads the private fields directly, and
     * only wishButton is public.
     */
    public class NewProductDetailInnerHolder extends RecyclerView.ViewHolder {
        private LinearLayout contentLayout;
        public FrameLayout wishButton;
        private FrameLayout returnMask;
        private ImageView thumbView;
        private TextView brandView;
        private TextView nameView;
        private TextView sizeView;
        private TextView innerLookView;
        private TextView tagView;

        public NewProductDetailInnerHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.ivProductThumb);
            returnMask = (FrameLayout) itemView.findViewById(R.id.flReturn);
            wishButton = (FrameLayout) itemView.findViewById(R.id.flAddWish);
            brandView = (TextView) itemView.findViewById(R.id.tvProductBrand);
            nameView = (TextView) itemView.findViewById(R.id.tvProductName);
            sizeView = (TextView) itemView.findViewById(R.id.tvProductSize);
            innerLookView = (TextView) itemView.findViewById(R.id.tvProductInnerLook);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.llProductContent);
            tagView = (TextView) itemView.findViewById(R.id.tvProductInnerTag);
        }
    }
}
