/*
 * Handles a tap on a share product item, and only acts when that item is not yet selected. It
 * reports the item's position, resets the activity's list, marks this item, refreshes the adapter,
 * stores it as selectedProduct and requests a share page. Tapping the selected item again does
 * nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.other.constant.ShareReport;
import com.valnoza.ui.bean.PlaceOrderInfoBean;

class OrderSuccessShareProductClickListener implements View.OnClickListener {

    final PlaceOrderInfoBean.ShareProductBean product;
    final ShareProductInjector injector;

    OrderSuccessShareProductClickListener(ShareProductInjector shareProductInjector, PlaceOrderInfoBean.ShareProductBean shareProductBean) {
        injector = shareProductInjector;
        product = shareProductBean;
    }

    @Override
    public void onClick(View v) {
        if (!product.isSelected) {
            // indexOf returns -1 when the product is not in shareProducts.
            ShareReport.reportItemPhotoClick(injector.activity.shareProducts.indexOf(product));
            PlaceOrderInfoBean.resetShareProduct(injector.activity.shareProducts);
            // Set after the reset so the reset does not undo it.
            product.isSelected = true;
            injector.activity.adapter.notifyDataSetChanged();
            // Must be set before requestSharePage, which reads selectedProduct.
            injector.activity.selectedProduct = product;
            injector.activity.requestSharePage();
        }
    }
}
