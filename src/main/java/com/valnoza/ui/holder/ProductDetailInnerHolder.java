/*
 * Renders one related product as a card with thumbnail, brand, name, sizes, a wish toggle and an
 * optional tag. bind fills the views from an InnerProductBean and its nested productVO. Tapping
 * the card opens the product detail, and tapping the wish control adds or removes the wish by
 * product id. When the product has no stock and related products exist, a return badge and an
 * inner-look label are shown.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.UbuntuTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailInnerHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private ImageView thumbView;
    private FrameLayout returnLayout;
    private TextView brandView;
    private TextView nameView;
    private UbuntuTextView sizeView;
    private TextView innerLookView;
    private FrameLayout wishLayout;
    private LinearLayout contentLayout;
    private TextView innerTagView;

    public ProductDetailInnerHolder(Activity activity,  View itemView) {
        super(itemView);
        this.mActivity = activity;
        contentLayout = (LinearLayout) itemView.findViewById(R.id.llProductContent);
        thumbView = (ImageView) itemView.findViewById(R.id.ivProductThumb);
        returnLayout = (FrameLayout) itemView.findViewById(R.id.flReturn);
        brandView = (TextView) itemView.findViewById(R.id.tvProductBrand);
        nameView = (TextView) itemView.findViewById(R.id.tvProductName);
        sizeView = (UbuntuTextView) itemView.findViewById(R.id.tvProductSize);
        innerLookView = (TextView) itemView.findViewById(R.id.tvProductInnerLook);
        wishLayout = (FrameLayout) itemView.findViewById(R.id.flAddWish);
        innerTagView = (TextView) itemView.findViewById(R.id.tvProductInnerTag);
    }

    /**
     * Opens the product by its parsed id and also passes along its reason and path.
     */
    private void openProductDetail(final InnerProductBean.ProductVOBean productVO, View view){
        ActivityNavigator.openProductDetail(mActivity, NumberUtils.parseInt(productVO.productId), productVO.reason, productVO.path);
    }

    /**
     * The choice comes from the bean's isWish flag at tap time. Neither the flag nor the selected
     * state is changed here, so the view reflects a change only after a later bind.
     */
    private void toggleWish(final InnerProductBean productBean, final InnerProductBean.ProductVOBean productVO, View view){
        //点击收藏商品
        if (productBean.isWish) {
            ApiRequests.getInstance().removeWish(productVO.productId, mActivity.toString());
        } else {
            ApiRequests.getInstance().addWish(productVO.productId, productVO.productName, mActivity.toString(),productVO.path);
        }
    }

    public void bind(final InnerProductBean innerProductBean) {
        final InnerProductBean.ProductVOBean productVO = innerProductBean.productVO;

        // Requests an 80dp square thumbnail, center-cropped with 6dp rounded corners.
        int imageWidth = CommonUtils.dp2px(YiApplication.getInstance(), 80.0F);
        GlideImageLoader.loadDefaultImageWithTransform(mActivity, ImageUrlUtils.getResizedUrl(productVO.thumbPic, imageWidth, imageWidth), new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0)), thumbView);
        brandView.setText(productVO.brandName);
        nameView.setText(productVO.productName);
        wishLayout.setVisibility(View.VISIBLE);

        //把无库存当成缺货处理  1有关联 0无关联
        if (NumberUtils.parseInt(productVO.stockNum) <= 0 && NumberUtils.parseInt(innerProductBean.hasRelatedProducts) == 1) {
            // Reached only when the parsed stockNum is 0 or less and hasRelatedProducts parses to
            // 1. For example, stock "0" with related "1" shows both markers, but stock "0" with
            // related "0" falls to the else branch.
            returnLayout.setVisibility(View.VISIBLE);
            sizeView.setVisibility(View.VISIBLE);
            innerLookView.setVisibility(View.VISIBLE);
        } else {
            // The size line stays visible in both branches. Only the return badge and the
            // inner-look label depend on stock.
            returnLayout.setVisibility(View.GONE);
            sizeView.setVisibility(View.VISIBLE);
            innerLookView.setVisibility(View.GONE);
        }

        sizeView.setText(SkuBean.getSkuSizeSpannable(innerProductBean.skuVOS));

        // The selected state mirrors isWish, so the wish control's appearance follows the data and
        // not the last tap.
        wishLayout.setSelected(innerProductBean.isWish);

        // Both listeners are set again on each bind so they capture the product now shown.
        contentLayout.setOnClickListener(view -> openProductDetail(productVO, view));
        wishLayout.setOnClickListener(view -> toggleWish(innerProductBean, productVO, view));

        // findViewById returns null when the inflated layout has no tvProductInnerTag, so the tag
        // is only handled for layouts that contain it.
        if (innerTagView != null){
            if (!TextUtils.isEmpty(innerProductBean.relateProductDesc)){
                innerTagView.setVisibility(View.VISIBLE);
                innerTagView.setText(innerProductBean.relateProductDesc);
            }else {
                innerTagView.setVisibility(View.GONE);
            }
        }

    }
}
