/*
 * Opens the product detail page for a box product row. It passes the product id, an empty string
 * and the bean's path through NavigationUtils using the adapter's context.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.utils.NavigationUtils;

/**
 * Description : 跳转详情
 */

class SuitcaseingProductDetailClickListener implements View.OnClickListener {
    final BoxProductAdapter adapter;
    final BoxDetailInfoBean bean;

    SuitcaseingProductDetailClickListener(BoxProductAdapter boxProductAdapter, BoxDetailInfoBean bean) {
        this.adapter = boxProductAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // All three values come from the bean held by this listener and are read when the tap
        // happens.
        NavigationUtils.openProductDetail(adapter.context, bean.productId, "", bean.path);
    }
}
