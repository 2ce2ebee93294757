/*
 * Builds a product report body from the referrer page and the product list given at construction,
 * for use as an RxJava map step.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

import rx.functions.Func1;

class ProductUploadFunc implements Func1<String, String> {
    final ProductApi service;
    final List products;

    ProductUploadFunc(ProductApi service, List products) {
        this.service = service;
        this.products = products;
    }

    public String buildUploadPayload(String lastUploadTime) {
        // The referrer page is read when the step runs, and the list is read at that time too,
        // since only its reference is held.
        return ProductBean.uploadProductData(ReportConstant.getInstance().getReferrerPage(), products);
    }

    @Override
    public String call(String lastUploadTime) {
        return buildUploadPayload(lastUploadTime);
    }
}
