/*
 * Binds one favourite product to a cell of the share-picker grid. It loads the thumbnail through
 * ImageLoader2 with the transformation passed in, mirrors the bean's isSelected flag on the check
 * panel, and makes a tap on the image toggle that product.
 */
package com.valnoza.ui.activity;

import android.widget.FrameLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.ResizeImageView;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class FavorProductInjector implements SlimInjector {

    final SelectShareProductActivity activity;
    final com.bumptech.glide.load.MultiTransformation imageOptions;

    FavorProductInjector(SelectShareProductActivity activity, com.bumptech.glide.load.MultiTransformation imageOptions) {
        this.activity = activity;
        this.imageOptions = imageOptions;
    }

    public void bindProduct(final UserFavorListBean.FavorProductBean productBean, IViewInjector viewHolder) {
        ResizeImageView productImage = (ResizeImageView) viewHolder.findViewById(R.id.product_image);
        FrameLayout checkLayout = (FrameLayout) viewHolder.findViewById(R.id.check_panel);
        ImageLoader2.loadImage(activity.mActivity, productBean.thumbPic, imageOptions, productImage);
        // The check panel follows the bean on every bind, so a recycled cell never keeps the
        // previous product's check.
        checkLayout.setSelected(productBean.isSelected);

        // A new listener on each bind ties the tap to this bean and this panel; a listener kept
        // from an earlier bind would toggle the product that cell showed before.
        productImage.setOnClickListener(new SelectShareProductToggleClickListener(this, productBean, checkLayout));
    }

    @Override
    public void onInject(Object itemData, IViewInjector viewHolder) {
        bindProduct((UserFavorListBean.FavorProductBean) itemData, viewHolder);
    }
}
