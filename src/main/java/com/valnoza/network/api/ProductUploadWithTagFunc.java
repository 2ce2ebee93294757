/*
 * Builds a product report body from the page parameter stored under reportKey and the product
 * list, as a map step in an RxJava chain.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

import rx.functions.Func1;

class ProductUploadWithTagFunc implements Func1<String, String> {
    final ProductApi service;
    final String reportKey;
    final List products;

    ProductUploadWithTagFunc(ProductApi service, String reportKey, List products) {
        this.service = service;
        this.reportKey = reportKey;
        this.products = products;
    }

    public String buildUploadPayload(String token) {
        // Unlike the extra-parameter variants, this reads getPageParam, and does so only when the
        // step runs.
        return ProductBean.uploadProductData(ReportConstant.getInstance().getPageParam(reportKey), products);
    }

    @Override
    public String call(String token) {
        return buildUploadPayload(token);
    }
}
