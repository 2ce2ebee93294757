/*
 * Builds a product report body from the current page and the product list given at construction,
 * as a map step in an RxJava chain.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

import rx.functions.Func1;

class NewProductUploadFunc implements Func1<String, String> {
    final ProductApi service;
    final List products;

    NewProductUploadFunc(ProductApi service, List products) {
        this.service = service;
        this.products = products;
    }

    public String buildNewUploadPayload(String lastUploadTime) {
        // The page is read from ReportConstant when the step runs, not when this object is built,
        // so it reflects the page at that moment.
        return ProductBean.uploadProductDataForNew(ReportConstant.getInstance().getCurrentPage(), products);
    }

    @Override
    public String call(String lastUploadTime) {
        return buildNewUploadPayload(lastUploadTime);
    }
}
