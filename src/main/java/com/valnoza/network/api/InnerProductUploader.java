/*
 * Builds the inner-product upload payload by passing InnerProductBean.uploadProductData the page
 * parameter stored under reportKey in ReportConstant, together with the product list. The incoming
 * string is ignored.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.InnerProductBean;

import java.util.List;

class InnerProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;
    final String reportKey;
    final List products;

    InnerProductUploader(ProductApi owner, String reportKey, List products) {
        this.owner = owner;
        this.reportKey = reportKey;
        this.products = products;
    }

    @Override
    public String call(String ignored) {
        // The page parameter is looked up when call runs, not when the uploader is built.
        return InnerProductBean.uploadProductData(ReportConstant.getInstance().getPageParam(this.reportKey), this.products);
    }
}
