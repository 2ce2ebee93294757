/*
 * Binds each share-product row for OrderSuccessActivity's SlimAdapter list. onInject casts the
 * item to ShareProductBean; the row is then marked selected from isSelected, its productImage is
 * loaded with the activity's imageOptions, and a click listener is attached.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.widget.RelativeLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.PlaceOrderInfoBean.ShareProductBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.ResizeImageView;

class ShareProductInjector implements net.idik.lib.slimadapter.SlimInjector {

    final OrderSuccessActivity activity;

    ShareProductInjector(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bindShareProduct((ShareProductBean) data, injector);
    }

    public void bindShareProduct(final ShareProductBean data, IViewInjector injector) {
        RelativeLayout selectLayoutView = (RelativeLayout) injector.findViewById(R.id.selectLayout);
        ResizeImageView imageView = (ResizeImageView) injector.findViewById(R.id.share_product_item__image);
        selectLayoutView.setSelected(data.isSelected);
        ImageLoader2.loadImage(activity.mActivity, data.productImage, activity.imageOptions, imageView);
        // A new listener on each bind holds this injector and the row's own data, so a click acts
        // on the item that row is showing now.
        selectLayoutView.setOnClickListener(new OrderSuccessShareProductClickListener(this, data));
    }

}
