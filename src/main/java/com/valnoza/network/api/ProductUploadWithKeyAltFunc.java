/*
 * Builds a product report body from the extra parameter stored under reportKey and the product
 * list, as a map step in an RxJava chain.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

import rx.functions.Func1;

class ProductUploadWithKeyAltFunc implements Func1<String, String> {
    final ProductApi service;
    final String reportKey;
    final List products;

    ProductUploadWithKeyAltFunc(ProductApi service, String reportKey, List products) {
        this.service = service;
        this.reportKey = reportKey;
        this.products = products;
    }

    public String buildUploadPayload(String lastUploadTime) {
        // The lookup by reportKey happens when the step runs, so a parameter stored after
        // construction but before emission is still picked up.
        return ProductBean.uploadProductData(ReportConstant.getInstance().getExtraParam(reportKey), products);
    }

    @Override
    public String call(String lastUploadTime) {
        return buildUploadPayload(lastUploadTime);
    }
}
