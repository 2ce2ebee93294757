package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.i;

class LiveListRequest implements Func1<String, i<ResultEntity>> {
    final ProductApi service;

    LiveListRequest(ProductApi service) {
        this.service = service;
    }

    /**
     * Sends postData unchanged under the report key "product_live_list";
     * NetworkClient.createService is called on every request.
     */
    public i<ResultEntity> fetchLiveList(String postData) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("product_live_list", postData);
    }

    @Override
    public i<ResultEntity> call(String postData) {
        return fetchLiveList(postData);
    }
}
