package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.i;

class ShortListRequest implements Func1<String, i<ResultEntity>> {
    final ProductApi service;

    ShortListRequest(ProductApi service) {
        this.service = service;
    }

    /**
     * Sends postData unchanged under the report key "product_short_list";
     * NetworkClient.createService is called on every request.
     */
    public i<ResultEntity> fetchShortList(String postData) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("product_short_list", postData);
    }

    @Override
    public i<ResultEntity> call(String postData) {
        return fetchShortList(postData);
    }
}
