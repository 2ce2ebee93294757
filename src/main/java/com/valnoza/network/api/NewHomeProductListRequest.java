package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.i;

class NewHomeProductListRequest implements Func1<String, i<ResultEntity>> {
    final ProductApi service;

    NewHomeProductListRequest(ProductApi service) {
        this.service = service;
    }

    /**
     * Sends postData unchanged under the report key "newHomeProductList";
     * NetworkClient.createService is called on every single request.
     */
    public i<ResultEntity> fetchNewHomeProductList(String postData) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("newHomeProductList", postData);
    }

    @Override
    public i<ResultEntity> call(String postData) {
        return fetchNewHomeProductList(postData);
    }
}
