/*
 * Shows ProductBean entries as product cards in ProductViewHolder4 rows. Each card gets brand,
 * type, size, optional promotion and level tags, the thumbnail and the wish state. One Glide
 * transformation, a center crop plus 6dp rounded corners, is built in the constructor and shared
 * by every image load. Wish-area and cart-area clicks go to listener objects that receive this
 * adapter and the bean.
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
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductGridAdapter extends RecyclerView.Adapter {
    Context context;
    List<ProductBean> products;
    String source;
    private MultiTransformation transformation;
    boolean compact;

    public ProductGridAdapter(Context context, List<ProductBean> products, boolean compact, String source) {
        // Delegates with fromHome set to false.
        this(context, products, compact, false, source);
    }

    public ProductGridAdapter(Context context, List<ProductBean> products, boolean compact, boolean fromHome, String source) {
        this.context = context;
        this.products = products;
        this.source = source;
        this.compact = compact;
        transformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0f), 0));
    }

    private void bindProduct(final ProductViewHolder4 holder, final ProductBean bean) {

        holder.brandText.setText(bean.brand_en_name);
        holder.typeText.setText(bean.type_name);
        // An empty or null promotionTag hides the tag view; otherwise the view is shown with the
        // tag text.
        if (TextUtils.isEmpty(bean.promotionTag)) {
            holder.promotionText.setVisibility(View.GONE);
        } else {
            holder.promotionText.setVisibility(View.VISIBLE);
            holder.promotionText.setText(bean.promotionTag);
        }

        // The second argument to getSkuSize is true for every card.
        holder.sizeText.setText(SkuBean.getSkuSize(bean.sku_info, true));
        if (!TextUtils.isEmpty(bean.thumb_pic))
            ImageLoader2.loadImage(context, bean.thumb_pic, transformation, holder.productImage);
        // The level tag follows the same rule: shown with text only when productLevelName is
        // non-empty.
        if (!TextUtils.isEmpty(bean.productLevelName)) {

            holder.levelText.setText(bean.productLevelName);
            holder.levelText.setVisibility(View.VISIBLE);
        } else {
            holder.levelText.setVisibility(View.GONE);
        }
        // The wish flag picks which of the two Lottie views is visible. That view is rewound to
        // progress 0 so a recycled card does not show a half-played animation.
        if (bean.isWish) {
            holder.wishOnAnimation.setProgress(0f);
            holder.wishOnAnimation.setVisibility(View.VISIBLE);
            holder.wishOffAnimation.setVisibility(View.GONE);
        } else {
            holder.wishOnAnimation.setVisibility(View.GONE);
            holder.wishOffAnimation.setProgress(0f);
            holder.wishOffAnimation.setVisibility(View.VISIBLE);
        }
        holder.wishContainer.setOnClickListener(new NewPopularityProductDetailChildListProductClickListener(this, bean));
        // The cart view carries the product id as its tag.
        holder.cartButton.setTag(bean.product_id);
        holder.cartButton.setOnClickListener(new NewPopularityProductDetailChildListWishClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductBean bean = products.get(position);

        bindProduct((ProductViewHolder4) holder, bean);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the item layout's root are
        // not applied.
        View productView = LayoutInflater.from(context).inflate(R.layout.item_products_list, null);
        return new ProductViewHolder4(productView);
    }
}
