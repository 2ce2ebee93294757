/*
 * Renders product cards for the horizontal recommend and similar lists: brand, type, size,
 * promotion and grade labels, a rounded thumbnail and a wish-list toggle. onBindViewHolder looks
 * up the ProductBean, and bindProduct fills every view and attaches two click handlers. A card tap
 * may send a tracking event and then opens the product detail screen; a wish tap calls
 * ApiRequests, choosing the request by the product's current isWish flag. The source string given
 * at construction is forwarded with wish requests, and isRecommendMode only gates the tracking
 * event.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.constant.UserPhotoTracker;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewPopularityProductDetailChildListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductBean> products;
    /**
     * Built once per adapter and reused for every image: center crop first, then 6 dp rounded
     * corners, so the corners are cut on the cropped bitmap.
     */
    private MultiTransformation imageOptions;
    private String source;
    private boolean isRecommendMode;

    public NewPopularityProductDetailChildListAdapter(Context context, List<ProductBean> products, boolean isRecommendMode, String source) {
        // The shorter constructor delegates with isHorizontal set to false.
        this(context, products, isRecommendMode, false, source);
    }

    public NewPopularityProductDetailChildListAdapter(Context context, List<ProductBean> products, boolean isRecommendMode, boolean isHorizontal, String source) {
        this.context = context;
        this.products = products;
        this.source = source;
        this.isRecommendMode = isRecommendMode;
        this.imageOptions = new MultiTransformation<Bitmap>(
                new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0F), 0));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductBean product = products.get(position);
        bindProduct((ProductHolder) holder, product);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout and ProductHolder, so no view type is declared.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_new_popularity_product_detail_list_child_item, parent, false);
        return new ProductHolder(itemView);
    }

    private void bindProduct(ProductHolder productHolder, final ProductBean product) {
        productHolder.brandName.setText(product.brand_en_name);
        productHolder.typeName.setText(product.type_name);

        //初始化promotionTag
        if (TextUtils.isEmpty(product.promotionTag)) {
            // Each optional view is explicitly shown or hidden on both branches because holders
            // are recycled; without the GONE branch another product's promotion text would stay
            // visible.
            productHolder.activityText.setVisibility(View.GONE);
        } else {
            productHolder.activityText.setVisibility(View.VISIBLE);
            productHolder.activityText.setText(product.promotionTag);
        }

        productHolder.sizeName.setText(SkuBean.getSkuSize(product.sku_info, true));
        if (!TextUtils.isEmpty(product.thumb_pic)) {
            GlideImageLoader.loadDefaultImageWithTransform(context, product.thumb_pic, imageOptions, productHolder.productImage);
        } else {
            // With no thumbnail, any pending Glide load on the recycled view is cancelled and the
            // drawable cleared, so neither the previous product's image nor a late load appears on
            // this card.
            Glide.with(productHolder.productImage).clear(productHolder.productImage);
            productHolder.productImage.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(product.productLevelName)) {
            productHolder.levelText.setText(product.productLevelName);
            productHolder.levelText.setVisibility(View.VISIBLE);
        } else {
            productHolder.levelText.setVisibility(View.GONE);
        }

        if (product.isWish) {
            // Wished products show the cancel animation and others the add animation, each reset
            // to frame 0 because a recycled view may still hold an animation that already played.
            productHolder.wishCancelAnimation.setProgress(0);
            productHolder.wishCancelAnimation.setVisibility(View.VISIBLE);
            productHolder.wishAddAnimation.setVisibility(View.GONE);

        } else {
            productHolder.wishCancelAnimation.setVisibility(View.GONE);
            productHolder.wishAddAnimation.setProgress(0);
            productHolder.wishAddAnimation.setVisibility(View.VISIBLE);
        }

        //打开商品详情页
        productHolder.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                if (!isRecommendMode) {//穿搭详情相似单品第一只商品
                    // The index is looked up at tap time, not at bind time, and indexOf returns
                    // the first equal element; tracking fires only for the first product in
                    // similar-items mode inside NewPersonalLookShowActivity.
                    if (products.indexOf(product) == 0 && context instanceof NewPersonalLookShowActivity) {
                        UserPhotoTracker.trackCheckGoods(1);
                    }
                }
                // The detail screen opens after the tracking check, whether or not an event was
                // sent.
                ActivityNavigator.openProductDetail(context, product.product_id, product.reason, product.path);
            }
        });

        //愿望单按钮
        productHolder.wishLayout.setTag(product.product_id);
        // The branch reads product.isWish at click time: true sends requestSomeUrl with the id and
        // source, and false sends requestSomeDetail with id, name, source and path, followed by
        // onCouponSelected. This handler does not change isWish or the animations itself.
        productHolder.wishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.isWish) {
                    //移除愿望单
                    ApiRequests.getInstance().requestSomeUrl(String.valueOf(product.product_id), source);
                } else {
                    ApiRequests.getInstance().requestSomeDetail(String.valueOf(product.product_id), product.product_name, source, product.path);
                    ApiRequests.getInstance().onCouponSelected(21, product.product_id, null, product.reason);
                }
            }
        });
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView brandName;
        TextView typeName;
        TextView sizeName;
        LinearLayout productLayout;
        TextView activityText;
        ImageView activityImage;
        TextView tagText;//标签
        TextView levelText;//正品等级
        LottieAnimationView wishAddAnimation;
        LottieAnimationView wishCancelAnimation;
        RelativeLayout wishLayout;

        public ProductHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.ivProduct);
            brandName = itemView.findViewById(R.id.tvBrandName);
            typeName = itemView.findViewById(R.id.tvTypeName);
            sizeName = itemView.findViewById(R.id.tvSizeName);
            productLayout = itemView.findViewById(R.id.llProduct);
            activityText = itemView.findViewById(R.id.tvActivity);
            activityImage = itemView.findViewById(R.id.ivActivity);
            tagText = itemView.findViewById(R.id.tvTag);
            levelText = itemView.findViewById(R.id.tvQS);
            wishAddAnimation = itemView.findViewById(R.id.lavWishListAdd);
            wishCancelAnimation = itemView.findViewById(R.id.lavWishListCancel);
            wishLayout = itemView.findViewById(R.id.rlWish);
        }

        /**
         * 播放愿望单动画
         *
         * @param isWish 是否收藏过
         */
        public void updateWishAnimation(boolean isWish) {
            // Plays from the start: true shows and runs the add animation, and false shows and
            // runs the cancel animation; the other view is hidden, so only one is visible.
            if (isWish) {
                wishAddAnimation.setVisibility(View.VISIBLE);
                wishCancelAnimation.setVisibility(View.GONE);
                wishAddAnimation.setProgress(0);
                wishAddAnimation.playAnimation();
            } else {
                wishAddAnimation.setVisibility(View.GONE);
                wishCancelAnimation.setVisibility(View.VISIBLE);
                wishCancelAnimation.setProgress(0);
                wishCancelAnimation.playAnimation();
            }
        }
    }

}
