/*
 * Item click on the look show's product list: reports a find-similar event, then requests
 * recommendations for the tapped product.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.InnerProductBean;

class ProductItemClickListener implements ViewPositionCallback {

    final NewPersonalLookShowActivity activity;

    ProductItemClickListener(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        ProductDetailReport.reportFindSimilarItems();
        // position indexes activity.innerProducts, so the list's order must match what is
        // displayed.
        InnerProductBean data = activity.innerProducts.get(position);
        activity.loadRecommendProducts(data.productVO.productId, data.productVO.path);
    }
}
