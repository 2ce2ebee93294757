/*
 * Produces the upload payload for new products by handing the source and product list fixed at
 * construction to ProductBean.uploadProductDataForNew. The incoming string is ignored.
 */
package com.valnoza.network.api;

import com.valnoza.ui.bean.ProductBean;

import java.util.List;

class NewProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final String source;

    final List products;

    NewProductUploader(ProductApi owner, String source, List products) {
        this.owner = owner;
        this.source = source;
        this.products = products;
    }

    @Override
    public String call(String ignored) {
        return ProductBean.uploadProductDataForNew(this.source, this.products);
    }
}
