package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.i;

class RelatedProductRequest implements Func1<String, i<ResultEntity>> {
    final ProductApi service;

    RelatedProductRequest(ProductApi service) {
        this.service = service;
    }

    /**
     * Sends postData unchanged under the report key "product_detail_related";
     * NetworkClient.createService is called on every request.
     */
    public i<ResultEntity> fetchRelatedProducts(String postData) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("product_detail_related", postData);
    }

    @Override
    public i<ResultEntity> call(String postData) {
        return fetchRelatedProducts(postData);
    }
}
