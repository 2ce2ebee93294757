package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.SellProductItemBean;

import java.util.List;

class SellProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List products;

    SellProductUploader(ProductApi paramProductApi, List paramList) {
        this.owner = paramProductApi;
        this.products = paramList;
    }

    @Override
    public String call(String paramString) {
        return SellProductItemBean.uploadSellProductData(ReportConstant.getInstance().getOrderId(), this.products);
    }
}
