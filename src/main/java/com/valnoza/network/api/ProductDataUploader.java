/*
 * Builds a product upload payload with ProductBean.uploadProductData from the ReportConstant
 * medium and the product list given at construction. The incoming string is ignored.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

class ProductDataUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List products;

    ProductDataUploader(ProductApi owner, List products) {
        this.owner = owner;
        this.products = products;
    }

    @Override
    public String call(String ignored) {
        // The medium is read from the singleton when call runs, not when the uploader is built.
        return ProductBean.uploadProductData(ReportConstant.getInstance().getMedium(), this.products);
    }
}
