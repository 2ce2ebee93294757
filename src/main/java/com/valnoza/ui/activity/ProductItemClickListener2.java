/*
 * Handles a tap on an inner product. It reports the find-similar event, takes the item at the
 * tapped position in innerProductList and loads edge products for that item's id and path. A
 * position outside the list makes List.get throw.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.InnerProductBean;

class ProductItemClickListener2 implements ViewPositionCallback {

    final NewProductDetailActivity activity;

    ProductItemClickListener2(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        ProductDetailReport.reportFindSimilarItems();
        // position indexes innerProductList directly. The similar-items report is sent before the
        // chosen product is opened.
        InnerProductBean productBean = activity.innerProductList.get(position);
        activity.loadEdgeProducts(productBean.productVO.productId, productBean.productVO.path);
    }
}
