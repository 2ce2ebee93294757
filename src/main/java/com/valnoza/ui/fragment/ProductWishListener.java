/*
 * Passes a selected product to the static DressFragment.requestProductDetail along with the
 * fragment; it keeps no state of its own.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.widget.ProductClickListener;

class ProductWishListener implements ProductClickListener {
    final DressFragment fragment;

    ProductWishListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductSelected(ProductBean productBean) {
        DressFragment.requestProductDetail(fragment, productBean);
    }
}
