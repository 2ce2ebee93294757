/*
 * Forwards a product selection from the home list to NewHomePageHelper.requestProductInfo with the
 * chosen product.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.widget.ProductClickListener;

class ProductItemListener implements ProductClickListener {
    final NewHomePageHelper helper;

    ProductItemListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onProductSelected(ProductBean bean) {
        this.helper.requestProductInfo(bean);
    }
}
