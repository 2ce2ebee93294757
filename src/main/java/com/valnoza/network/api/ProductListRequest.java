package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.i;

class ProductListRequest implements Func1<String, i<ResultEntity>> {
    final ProductApi service;

    ProductListRequest(ProductApi service) {
        this.service = service;
    }

    /**
     * Sends postData unchanged under the report key "product_list"; NetworkClient.createService is
     * called on every request.
     */
    public i<ResultEntity> fetchProductList(String postData) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("product_list", postData);
    }

    @Override
    public i<ResultEntity> call(String postData) {
        return fetchProductList(postData);
    }
}
