/*
 * Binds a product card in a list: a rounded 80 dp cover, brand, name, size text, an optional
 * related-product note and a wish bell. Tapping the card opens the product with its reason and
 * path; tapping the bell adds or removes the wish through ApiRequester. Both listeners capture the
 * bean from the latest bind.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.OssImageUrlBuilder;

import com.valnoza.widget.UbuntuTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private LinearLayout vItem;
    private ImageView ivCover;
    private FrameLayout vStar;
    private TextView tvBrand;
    private TextView tvDesc;
    private UbuntuTextView tvSku;
    private TextView tvError;
    private FrameLayout vBellContainer;
    private TextView vRecommendText;

    public ProductItemHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        vItem = (LinearLayout) itemView.findViewById(R.id.vItem);
        ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
        vStar = (FrameLayout) itemView.findViewById(R.id.vStar);
        tvBrand = (TextView) itemView.findViewById(R.id.tvBrand);
        tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
        tvSku = (UbuntuTextView) itemView.findViewById(R.id.tvSku);
        tvError = (TextView) itemView.findViewById(R.id.tvError);
        vBellContainer = (FrameLayout) itemView.findViewById(R.id.vBellContainer);
        vRecommendText = (TextView) itemView.findViewById(R.id.tvRecommendText);
    }

    public void bind(InnerProductBean product) {
        InnerProductBean.ProductVOBean productVoBean = product.productVO;
        // One square size is used for both the requested URL dimensions and the crop, so the
        // server image matches the cover.
        int imageWidth = CommonUtils.dp2px(YiApplication.getInstance(), 80f);

        ImageLoader2.loadWithTransformation(activity, OssImageUrlBuilder.buildOssImageUrl(productVoBean.thumbPic, imageWidth, imageWidth),
                new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6f),0)),
                ivCover);
        tvBrand.setText(productVoBean.brandName);
        tvDesc.setText(productVoBean.productName);
        vBellContainer.setVisibility(View.VISIBLE);
        // The star shows only when parsed stock is zero or less and hasRelatedProducts parses to
        // exactly 1. For example, stock "0" with related "1" shows it, while stock "0" with
        // related "0" hides it.
        if (NumberParser.parseInt(productVoBean.stockNum) <= 0 && NumberParser.parseInt(product.hasRelatedProducts) == 1) {
            vStar.setVisibility(View.VISIBLE);
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText(SkuBean.getSkuSizeSpannable(product.skuVOS));
        } else {
            // Every visibility is set explicitly in this branch because a recycled card may keep
            // state from an earlier product.
            vStar.setVisibility(View.GONE);
            tvSku.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
            tvSku.setText(SkuBean.getSkuSizeSpannable(product.skuVOS));
        }
        // The selected state mirrors isWish, so the bell looks wished only when the bean says so.
        vBellContainer.setSelected(product.isWish);

        // The id is parsed from text before navigation, along with the reason and path that travel
        // with it.
        vItem.setOnClickListener(v -> NavigationUtils.openSearchProductWithReason(activity, NumberParser.parseInt(productVoBean.productId), productVoBean.reason, productVoBean.path));

        vBellContainer.setOnClickListener(v -> {
            // If already wished, removes the wish. Otherwise it tracks "Add_To_Favorite" and
            // adds the wish with the product's name and path.
            if (product.isWish) {
                // isWish is read when the bell is tapped, not when the card was bound, so the
                // action follows the bean's current flag. The activity's toString is passed as a
                // tag with each request.
                ApiRequester.getInstance().removeWish(productVoBean.productId, activity.toString());
            } else {
                AdhocTracker.track("Add_To_Favorite", 1);
                ApiRequester.getInstance().addWish(productVoBean.productId, productVoBean.productName, activity.toString(), productVoBean.path);
            }
        });
        // findViewById returns null when the layout lacks this id, so this check lets layouts
        // without the note reuse the holder.
        if (vRecommendText != null) {
            if (!TextUtils.isEmpty(product.relateProductDesc)) {
                vRecommendText.setVisibility(View.VISIBLE);
                vRecommendText.setText(product.relateProductDesc);
            } else {
                vRecommendText.setVisibility(View.GONE);
            }
        }
    }
}
