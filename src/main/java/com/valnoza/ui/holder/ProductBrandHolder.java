/*
 * Renders the brand header of a product page: the brand name, a round cover image, an optional
 * logo, a follow/unfollow label, the profile text and a horizontal row of tag labels. The
 * constructor looks up the views once. bind copies a ProductBrandInfoBean into them and attaches
 * click handlers that capture that bean. Tapping the header or the logo opens the brand page.
 * Tapping the follow label sends a follow or unfollow request, or opens login first if the user is
 * not logged in. The label text changes only on a later bind, not when it is tapped.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.bean.ProductBrandInfoBean;
import com.valnoza.ui.bean.ProductTagVOListBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.UbuntuTextView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ProductBrandHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private LinearLayout brandInfoLayout;
    private CircleImageView brandAvatar;
    private ImageView logoView;
    private UbuntuTextView brandNameView;
    private TextView followView;
    private TextView descView;
    private RecyclerView labelList;

    public ProductBrandHolder(Activity mActivity, View itemView) {
        super(itemView);
        this.mActivity = mActivity;

        brandInfoLayout = (LinearLayout) itemView.findViewById(R.id.llHeaderProductBrandInfo);
        brandAvatar = (CircleImageView) itemView.findViewById(R.id.civHeaderProductBrand);
        logoView = (ImageView) itemView.findViewById(R.id.ivHeaderProductBrandLogo);
        brandNameView = (UbuntuTextView) itemView.findViewById(R.id.tvHeaderProductBrand);
        followView = (TextView) itemView.findViewById(R.id.tvHeaderProductBrandFollow);
        descView = (TextView) itemView.findViewById(R.id.tvBrandDesc);
        labelList = (RecyclerView) itemView.findViewById(R.id.rvBrandLabel);

        // The horizontal layout manager is set once here, so bind only has to swap the adapter.
        labelList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Sends the opposite of the bean's current follow state. The view is not touched here, so the
     * label keeps its old text until bind runs again with fresh data.
     */
    private void toggleFollow(final ProductBrandInfoBean productInfoBrand, View view) {
        //检查是否登录，若没有则跳转登录界面
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openLoginWithUrl(mActivity, "");
            return;
        }
        // Only the exact string "1" counts as followed, so a null or any other value sends a
        // follow request ("1") instead of an unfollow ("0").
        if ("1".equals(productInfoBrand.isFollow)) {
            ProductDetailTracker.trackFocusBrand(0);
            ApiRequests.getInstance().followBrand(String.valueOf(productInfoBrand.brandId), "0", mActivity.toString());
        } else {
            ProductDetailTracker.trackFocusBrand(1);
            ApiRequests.getInstance().followBrand(String.valueOf(productInfoBrand.brandId), "1", mActivity.toString());
        }
    }

    /**
     * Logs the brand tap and opens the brand page by id and name. It does the same as
     * openBrandInfo, but is wired to the logo view instead of the header layout.
     */
    private void openBrandPage(final ProductBrandInfoBean productInfoBrand, View view) {
        ProductDetailTracker.trackBrand(1);
        ActivityNavigator.openBrand(mActivity, String.valueOf(productInfoBrand.brandId), productInfoBrand.brandName);
    }

    private void openBrandInfo(final ProductBrandInfoBean productInfoBrand, View view) {
        ProductDetailTracker.trackBrand(1);
        ActivityNavigator.openBrand(mActivity, String.valueOf(productInfoBrand.brandId), productInfoBrand.brandName);
    }

    public void bind(final ProductBrandInfoBean productInfoBrand) {
        brandNameView.setText(productInfoBrand.brandName);
        // Requests the cover at twice 64dp on each side. For example, at density 3 that is 192 * 2
        // = 384 px, so the URL asks for a 384 x 384 image, which Glide then crops to a circle.
        int imageWidth = CommonUtils.dp2px(YiApplication.getInstance(), 64.0F) * 2;
        //头像
        Glide.with(mActivity).load(ImageUrlUtils.getResizedUrl(productInfoBrand.coverUrl, imageWidth, imageWidth)).apply(
                RequestOptions.placeholderOf(R.mipmap.seat_home_type).error(R.mipmap.seat_home_type).circleCrop())
                .into(brandAvatar);

        //logo显示黑白
        if (!TextUtils.isEmpty(productInfoBrand.logoColor) && "1".equals(productInfoBrand.logoColor)) {
            // logoColor "1" sets a fixed fill on the avatar and shows the logo from logoImgUrl.
            brandAvatar.setFillColor(Color.parseColor("#21616161"));
            logoView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mActivity, productInfoBrand.logoImgUrl, android.R.color.transparent, logoView);
        } else if (!TextUtils.isEmpty(productInfoBrand.logoColor) && "2".equals(productInfoBrand.logoColor)) {
            // logoColor "2" clears the fill and shows the logo from blackLogoImage.
            brandAvatar.setFillColor(0);
            logoView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mActivity, productInfoBrand.blackLogoImage, android.R.color.transparent, logoView);
        } else {
            // Any other value, including null, hides the logo. The fill is reset as well because
            // the holder is recycled and may still carry the setting from an earlier bind.
            brandAvatar.setFillColor(0);
            logoView.setVisibility(View.GONE);
        }

        // Only "1" shows the followed text and the selected state. Every other value shows the
        // not-followed text.
        if ("1".equals(productInfoBrand.isFollow)) {
            followView.setText(ResourceUtils.getString(R.string.yies_brand_follow_simple));
            followView.setSelected(true);
        } else {
            followView.setText(ResourceUtils.getString(R.string.yies_brand_nofollow));
            followView.setSelected(false);
        }

        // The listeners are set again on every bind so that the lambdas capture the bean now
        // shown, not one from an earlier recycled position.
        brandInfoLayout.setOnClickListener(view -> openBrandInfo(productInfoBrand, view));
        logoView.setOnClickListener(view -> openBrandPage(productInfoBrand, view));
        followView.setOnClickListener(view -> toggleFollow(productInfoBrand, view));


        //描述，品牌风格
        descView.setText(productInfoBrand.brandProfile);

        //品牌标签
        if (CommonUtils.isNotEmpty(productInfoBrand.productTagVOList)) {
            labelList.setVisibility(View.VISIBLE);
            // Builds a new adapter on each bind that writes each tag's tagText into tvLabel, then
            // hands it the whole tag list.
            labelList.setAdapter(SlimAdapter.create().register(R.layout.ll_product_brand_label, new SlimInjector<ProductTagVOListBean>() {
                @Override
                public void onInject(ProductTagVOListBean data, IViewInjector injector) {
                    injector.text(R.id.tvLabel, data.tagText);
                }
            }).updateData(productInfoBrand.productTagVOList));
        } else {
            // A null or empty tag list hides the row, so no labels from an earlier bind stay on
            // screen.
            labelList.setVisibility(View.GONE);
        }
    }
}
