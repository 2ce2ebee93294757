package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductBean;

import java.util.List;

/**
 * Tags the product upload with the campaign from ReportConstant. The incoming string is ignored.
 */
class ProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List products;

    ProductUploader(ProductApi paramProductApi, List paramList) {
        this.owner = paramProductApi;
        this.products = paramList;
    }

    @Override
    public String call(String paramString) {
        return ProductBean.uploadProductData(ReportConstant.getInstance().getCampaign(), this.products);
    }
}
