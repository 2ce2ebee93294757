package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.other.constant.ShareReport;
import com.valnoza.ui.bean.PlaceOrderInfoBean;

/**
 * Share-product click handler. Tapping the product that is already selected does nothing, so no
 * repeat request is made.
 */
class OrderSuccessActivity$5$1 implements View.OnClickListener {

    final PlaceOrderInfoBean.ShareProductBean product;
    final ShareProductInjector outer;

    OrderSuccessActivity$5$1(ShareProductInjector shareProductInjector, PlaceOrderInfoBean.ShareProductBean shareProductBean) {
        outer = shareProductInjector;
        product = shareProductBean;
    }

    @Override
    public void onClick(View v) {
        if (!product.isSelected) {
            // The index is reported before the selection is reset.
            ShareReport.reportItemPhotoClick(outer.activity.shareProducts.indexOf(product));
            // Every flag is cleared before this one is set, so only one product is ever selected.
            PlaceOrderInfoBean.resetShareProduct(outer.activity.shareProducts);
            product.isSelected = true;
            outer.activity.adapter.notifyDataSetChanged();
            // Must be set before requestSharePage, which reads selectedProduct.
            outer.activity.selectedProduct = product;
            outer.activity.requestSharePage();
        }
    }
}
