/*
 * Builds a product report body from ReportConstant's extra parameter for reportKey plus the
 * products given at construction, as an RxJava map step.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

import rx.functions.Func1;

class ProductUploadWithKeyFunc implements Func1<String, String> {
    final ProductApi service;
    final String reportKey;
    final List products;

    ProductUploadWithKeyFunc(ProductApi service, String reportKey, List products) {
        this.service = service;
        this.reportKey = reportKey;
        this.products = products;
    }

    public String buildUploadPayload(String token) {
        // Both the key lookup and the list read happen at call time, not at construction.
        return ProductBean.uploadProductData(ReportConstant.getInstance().getExtraParam(reportKey), products);
    }

    @Override
    public String call(String token) {
        return buildUploadPayload(token);
    }
}
