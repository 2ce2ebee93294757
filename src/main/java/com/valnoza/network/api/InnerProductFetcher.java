package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

/**
 * Sends the incoming string as a "product_inner" report. createService is called again on every
 * call.
 */
class InnerProductFetcher implements rx.functions.h<String, rx.i<ResultEntity>> {
    final ProductApi owner;

    InnerProductFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    @Override
    public rx.i<ResultEntity> call(String innerProductParam) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("product_inner", innerProductParam);
    }
}
