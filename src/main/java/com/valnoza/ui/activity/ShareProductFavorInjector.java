/*
 * Binds one favorite product to its cell. It finds the image, brand, name and size views in the
 * injected row, loads thumbPic through ImageLoader2 with the given MultiTransformation, and fills
 * in the texts, turning skuSizeList into text with UserFavorListBean.getSkuString.
 */
package com.valnoza.ui.activity;

import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.ResizeImageView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class ShareProductFavorInjector implements SlimInjector<UserFavorListBean.FavorProductBean> {

    final ShareProductActivity activity;

    /**
     * One MultiTransformation is given at construction and used for every cell, so all thumbnails
     * get the same transformations.
     */
    final MultiTransformation requestOptions;

    ShareProductFavorInjector(ShareProductActivity activity, MultiTransformation requestOptions) {
        this.activity = activity;
        this.requestOptions = requestOptions;
    }

    public void bindItem(UserFavorListBean.FavorProductBean data, IViewInjector holder) {
        // The casts assume the item layout declares these ids with these view types; a mismatch
        // throws ClassCastException while binding.
        ResizeImageView imageView = (ResizeImageView) holder.findViewById(R.id.favor_product_image_view);
        TextView brandView = (TextView) holder.findViewById(R.id.brand_name_text_view);
        TextView nameView = (TextView) holder.findViewById(R.id.product_name_text_view);
        TextView sizeView = (TextView) holder.findViewById(R.id.size_name_text_view);
        ImageLoader2.loadImage(activity.mActivity, data.thumbPic, requestOptions, imageView);
        brandView.setText(data.brandName);
        nameView.setText(data.productName);
        sizeView.setText(UserFavorListBean.getSkuString(data.skuSizeList));
    }

    @Override
    public void onInject(UserFavorListBean.FavorProductBean data, IViewInjector injector) {
        // The SlimAdapter calls onInject for each bound item, and it passes straight on to
        // bindItem.
        bindItem(data, injector);
    }
}
