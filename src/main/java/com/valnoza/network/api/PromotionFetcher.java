package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

class PromotionFetcher implements rx.functions.h<String, rx.i<ResultEntity>> {
    final ProductApi owner;

    PromotionFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    @Override
    public rx.i<ResultEntity> call(String paramString) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("product_promotion", paramString);
    }
}
