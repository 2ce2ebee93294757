/*
 * Builds a sell-product upload payload with SellProductItemBean.uploadSellProductData from the
 * ReportConstant order id and the product list given at construction. The incoming string is
 * ignored.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.SellProductItemBean;

import java.util.List;

class SellProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List products;

    SellProductUploader(ProductApi owner, List products) {
        this.owner = owner;
        this.products = products;
    }

    @Override
    public String call(String ignored) {
        // The order id is read when call runs, not when the uploader is built.
        return SellProductItemBean.uploadSellProductData(ReportConstant.getInstance().getOrderId(), this.products);
    }
}
